/*
 * Action listener for the user dialog that opens an object browser on the dialog's schema object,
 * connection and database, with the original user's name preselected. The browse type is 6 when
 * the dialog is in MODE_PROPERTIES and 5 in every other mode.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IfxUserDialogOpenObjectBrowserListener implements ActionListener {
    final IfxUserDialog owner;

    IfxUserDialogOpenObjectBrowserListener(final IfxUserDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Opens the object browser with the user's original name preselected; the browse type
        // differs when owner.mode is 3.
        final String selection = this.owner.originalUser.name;
        int browseType = 5;
        if (this.owner.mode == CommonSchemaDialog.MODE_PROPERTIES) {
            browseType = 6;
        }
        final ObjectBrowserDialog dialog = new ObjectBrowserDialog(this.owner, browseType, this.owner.schemaObject, this.owner._conn, this.owner._database, selection, 0);
        dialog.setVisible(true);
    }
}
