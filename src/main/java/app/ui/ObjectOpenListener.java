/*
 * Button listener for a SyAnyUserDialog that opens an ObjectBrowserDialog3 on the original user's
 * name, using qualifier 6 in properties mode and 5 otherwise, starting on page 0.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ObjectOpenListener implements ActionListener {

    final SyAnyUserDialog owner;

    ObjectOpenListener(SyAnyUserDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String name = this.owner.originalUser._name;
        int initialPage = 0;
        int qualify = 5;
        if (this.owner.mode == CommonSchemaDialog.MODE_PROPERTIES) {
            qualify = 6;
        }
        new ObjectBrowserDialog3(this.owner, qualify, this.owner.schemaObject, this.owner._conn, this.owner._database, name, initialPage).setVisible(true);
    }
}
