/*
 * Binds one DialogHost to an action listener, so a button or menu item can ask that host to add a
 * database.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogHostAddDatabaseListener implements ActionListener {
    final DialogHost target;

    DialogHostAddDatabaseListener(DialogHost target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Every action event adds a database. The event itself is not read.
        this.target.addDatabase();
    }
}
