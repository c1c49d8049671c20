/*
 * Wires an add-filter control to the server registration dialog. The listener holds only the
 * dialog reference it was given and calls addFilter on each action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event adds a filter through the owning dialog; the event is not read.
 */
class ServerRegistrationDialogAddFilterListener implements ActionListener {
    final ServerRegistrationDialog owner;

    ServerRegistrationDialogAddFilterListener(ServerRegistrationDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.addFilter();
    }
}
