/*
 * Button listener for a Sybase user dialog that opens an ObjectBrowserPanel on the dialog's user
 * name, using qualifier 6 in properties mode and 5 otherwise, starting on page 0.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NodeOpenListener implements ActionListener {

    final SybaseUserDialog owner;

    NodeOpenListener(SybaseUserDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String name = this.owner.user.name;
        int initialPage = 0;
        int qualify = 5;
        if (this.owner.mode == CommonSchemaDialog.MODE_PROPERTIES) {
            qualify = 6;
        }
        new ObjectBrowserPanel(this.owner, qualify, this.owner.schemaObject, this.owner._conn, this.owner._database, name, initialPage).setVisible(true);
    }
}
