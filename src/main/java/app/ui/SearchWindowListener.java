package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SearchWindowListener extends WindowAdapter {
	final PasswordDialog owner;

	/**
	 * Creates a listener that focuses a field of the given dialog when it opens.
	 */
	SearchWindowListener( PasswordDialog owner ) {
		this.owner = owner;
	}

	public void windowOpened( WindowEvent evt ) {
		// When the username field is blank, focus goes there. Otherwise it goes straight to the
		// password field.
		if( GuiUtils.isBlank( this.owner.usernameField.getText() ) ) {
			this.owner.usernameField.requestFocusInWindow();
		} else {
			this.owner.passwordField.requestFocusInWindow();
		}
	}
}
