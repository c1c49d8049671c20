/*
 * Opens a new SwitchBranchDialog for the CvsManager given at construction each time the bound
 * action fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogListener implements ActionListener {
	final CvsManager parentWindow;

	OpenDialogListener(CvsManager cvsManager) {
		parentWindow = cvsManager;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		new SwitchBranchDialog(parentWindow).open();
	}
}
