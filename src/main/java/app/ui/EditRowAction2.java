/*
 * Action for the lookup dialog that opens a row editor on the selected item, waits for it, and on
 * success reloads all messages from the dialog's session.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

/**
 * Edits the message selected in the lookup dialog and reloads the list once it is saved.
 */
class EditRowAction2 extends AbstractAction {

    final LookupDialog parent;

    EditRowAction2(LookupDialog dialog) {
        super(Messages.get("EditRowAction2.label", "Edit"));
        parent = dialog;
        putValue(MNEMONIC_KEY, KeyEvent.VK_E);
        // Starts disabled and stays unusable until something enables it.
        super.setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        RowEditDialog dlg = new RowEditDialog(parent, parent.session);
        dlg.edit(parent.getSelectedItem());
        dlg.setVisible(true);
        // 0 is the only result that triggers the reload; any other value leaves the list
        // untouched.
        if (dlg.getDialogResult() == 0) {
            parent.model.setRows(SqlServerAdmin.listMessages(parent.session));
            parent.model.fireTableDataChanged();
        }
    }
}
