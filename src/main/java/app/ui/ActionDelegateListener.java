/*
 * Passes every action event on to the owning dialog's updateEncryptionControls and ignores the
 * event's own contents.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegateListener implements ActionListener {
    final DatabasePropertiesDialog owner;

    ActionDelegateListener(DatabasePropertiesDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.updateEncryptionControls();
    }
}
