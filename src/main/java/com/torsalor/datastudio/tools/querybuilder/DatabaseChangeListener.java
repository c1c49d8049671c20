/*
 * Listens to the add-table dialog's database selector. On a selection it records the chosen name
 * on the dialog and switches the frame's connection to that database just long enough to reload
 * the schema list. It then switches back to the frame's current database.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.SQLException;

import app.ui.DialogUtils;
import app.ui.Messages;
import javax.swing.JOptionPane;

class DatabaseChangeListener implements ItemListener {
    final AddTableDialog dialog;

    DatabaseChangeListener(AddTableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // A selection change also delivers a DESELECTED event for the old item, and only the
        // SELECTED one is acted on.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            try {
                dialog._database = (String) e.getItem();
                dialog.queryBuilderFrame.getConnectionInfo().useDatabase(dialog.queryBuilderFrame.getConnection(),
                        dialog._database);
                dialog.refreshSchemas();
                dialog.queryBuilderFrame.getConnectionInfo().useDatabase(dialog.queryBuilderFrame.getConnection(),
                        dialog.queryBuilderFrame.getCurrentDatabase());
            } catch (SQLException ex) {
                // Any SQLException from this block lands here and is shown as a warning dialog
                // with the exception message, not rethrown.
                DialogUtils.showMessageWithTitle(dialog.getParent(), Messages.getFormatted("AddTableDialog.Msg-FailedChangeDB", "Failed to change database: {0}", ex.getMessage()),
                        Messages.get("AddTableDialog.OptionPaneTitle-ChangeDB", "Change Database"), JOptionPane.WARNING_MESSAGE);
            }
        }
    }
}
