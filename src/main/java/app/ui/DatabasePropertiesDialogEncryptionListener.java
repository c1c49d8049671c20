/*
 * Holds the owning dialog from construction onward. actionPerformed ignores the event and calls
 * the dialog's encryption update, so the owner passed in must not be null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the dialog to refresh its encryption controls.
 */
class DatabasePropertiesDialogEncryptionListener implements ActionListener {
	final DatabasePropertiesDialog owner;
	
	DatabasePropertiesDialogEncryptionListener(DatabasePropertiesDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.updateEncryptionControls();
	}
}
