/*
 * Action listener that empties the dialog's specific-login list and disables its add-login button
 * on each action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetButtonListener implements ActionListener {
	final RemoteServerDialog owner;

	ResetButtonListener(RemoteServerDialog rsd) {
		owner = rsd;
	}

	public void actionPerformed(ActionEvent ae) {
		owner.specificLoginModel.clear();
		owner.addSpecificLoginButton.setEnabled(false);
	}
}
