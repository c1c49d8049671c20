package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The license dialog's Cancel button, which closes it as its window frame does.
 */
class ContinueAction implements ActionListener {
	final LicenseKeyDialog dialog;

	ContinueAction(LicenseKeyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.handleClose();
	}
}
