/*
 * Action labelled with the name given to its constructor. When fired from a JComponent that has a
 * transfer handler, and only if the action's name is exactly "paste", it opens the grid table's
 * data dialog.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.UIManager;

class PasteAction extends AbstractAction {
    final QueryGridTable table;

    PasteAction(QueryGridTable table, String paste) {
        super(paste);
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o instanceof JComponent) {
            JComponent c = (JComponent) o;
            TransferHandler th = c.getTransferHandler();
            String name = (String) getValue(Action.NAME);
            Transferable value = null;
            try {
                if (th != null && name != null && "paste".equals(name)) {
                    table.showDataDialog();
                }
            } catch (Exception ex) {
                // Any exception while opening the dialog triggers the look and feel's error
                // feedback on the source component and ends the action.
                UIManager.getLookAndFeel().provideErrorFeedback(c);
                return;
            }
            if (value != null)
                th.importData(c, value);
        }
    }
}
