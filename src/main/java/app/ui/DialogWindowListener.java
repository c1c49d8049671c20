/*
 * Window listener for the license key dialog: closing delegates to its handleClose, and opening
 * focuses and selects the company name field, then repaints.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowListener extends WindowAdapter {
	final LicenseKeyDialog owner;

	DialogWindowListener(LicenseKeyDialog owner) {
		this.owner = owner;
	}

	public void windowClosing(WindowEvent event) {
		this.owner.handleClose();
	}

	public void windowOpened(WindowEvent event) {
		this.owner.companyNameField.requestFocus();
		this.owner.companyNameField.selectAll();
		this.owner.repaint();
	}
}
