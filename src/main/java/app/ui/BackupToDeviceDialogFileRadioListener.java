package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Re-enables the file controls of BackupToDeviceDialog on every action. Nothing here disables them again.
 */
class BackupToDeviceDialogFileRadioListener implements ActionListener {
/////////////////////////////////////////////////////////////////////
	// METHOD: BackupToDeviceDialogFileRadioListener(BackupToDeviceDialog) -
	//////////////////////////////////////////////////////////////////
	BackupToDeviceDialogFileRadioListener(BackupToDeviceDialog owner) { controller = owner; }

/////////////////////////////////////////////////////////////////////
	// METHOD: actionPerformed(ActionEvent) -
	//////////////////////////////////////////////////////////////////
	@Override
	public void actionPerformed( ActionEvent event) { controller.setFileEnabled( true); }

	// members
	final BackupToDeviceDialog controller;
}
