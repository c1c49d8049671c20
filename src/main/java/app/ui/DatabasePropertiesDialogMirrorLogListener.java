/*
 * Delegates each action to the dialog's updateAnyMirrorControls. The owner field is declared after
 * the constructor, but being final it is assigned once there and never changes.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the database dialog's mirror controls whenever the listened-to control fires.
 */
class DatabasePropertiesDialogMirrorLogListener implements ActionListener {
    DatabasePropertiesDialogMirrorLogListener(final DatabasePropertiesDialog owner) {
        this.owner = owner;
    }

    final DatabasePropertiesDialog owner;

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.updateAnyMirrorControls();
    }
}
