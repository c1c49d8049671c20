/*
 * Bridges a Swing action source to the registration dialog. Each action event, of any kind, calls
 * browseMountFolder on the dialog the listener was built with.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener that forwards clicks to browseMountFolder on the panel.
 */
class ServerRegistrationDialogBrowseMountListener implements ActionListener {
	final ServerRegistrationDialog target;

	ServerRegistrationDialogBrowseMountListener(ServerRegistrationDialog target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		target.browseMountFolder();
	}
}
