/*
 * Connects an edit-filter control to the server registration dialog, which alone decides what gets
 * edited. This listener holds only the dialog reference.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServerRegistrationDialogEditFilterListener implements ActionListener {
	final ServerRegistrationDialog owner;

	ServerRegistrationDialogEditFilterListener(ServerRegistrationDialog owner) {
		this.owner = owner;
	}
	
	/**
	 * Every action event is handed to the dialog's editFilter; the event itself is ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		owner.editFilter();
	}
}
