/*
 * A toolbar action with mnemonic N that opens a RowEditDialog for the lookup dialog's session. A
 * confirmed result is added to the lookup model and becomes the search text.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

class LookupDialogNewAction extends AbstractAction {

    final LookupDialog parent;

    LookupDialogNewAction(LookupDialog dialog) {
        super(ResourceStrings.toolbarNew);
        parent = dialog;
        putValue(MNEMONIC_KEY, KeyEvent.VK_N);
        // Starts disabled, so it cannot fire until setEnabled(true) is called elsewhere.
        super.setEnabled(false);
    }

	public void actionPerformed(ActionEvent e) {
        RowEditDialog dlg = new RowEditDialog(parent, parent.session);
        dlg.setVisible(true);
        // Only a dialog result of 0 adds the new entry to the model and puts its number in the
        // search field.
        if (dlg.getDialogResult() == 0) {
            SqlMessage serviceInfo = dlg.buildResult();
            parent.model.addRow(serviceInfo);
            // Setting the search text triggers the search document's listeners, so the table is
            // refreshed around the new number.
            parent.searchField.setText(String.valueOf(serviceInfo.number));
        }
    }
}
