package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Re-enables the file controls of BackupDialog2 on every action. Nothing here disables them again.
 */
class ReloadListener5 implements ActionListener {
/////////////////////////////////////////////////////////////////////
	// METHOD: ReloadListener5(BackupDialog2) -
	//////////////////////////////////////////////////////////////////
	ReloadListener5(BackupDialog2 owner) { controller = owner; }

/////////////////////////////////////////////////////////////////////
	// METHOD: actionPerformed(ActionEvent) -
	//////////////////////////////////////////////////////////////////
	@Override
	public void actionPerformed( ActionEvent event) { controller.setFileEnabled( true); }

	// members
	final BackupDialog2 controller;
}
