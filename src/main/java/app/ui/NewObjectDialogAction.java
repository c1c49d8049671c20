/*
 * Opens an ObjectTypePanel for the dialog's original user, passing along the dialog's schema
 * object, connection and database.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewObjectDialogAction implements ActionListener
{
    final OracleUserDialog dialog;
    
    NewObjectDialogAction(final OracleUserDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        final String name = this.dialog.originalUser._name;
        int n = 0;
        int n2;
        // The panel gets 6 in properties mode and 5 in any other mode; the last argument is always
        // 0.
        if (this.dialog.mode == CommonSchemaDialog.MODE_PROPERTIES) {
            n2 = 6;
        }
        else {
            n2 = 5;
        }
        new ObjectTypePanel(this.dialog, n2, this.dialog.schemaObject, this.dialog._conn, this.dialog._database, name, n).setVisible(true);
    }
}
