/*
 * Attached to the differential radio, it disables BackupToDeviceDialog's file field and browse
 * button whenever that radio fires an action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Only turns off the dialog's file option; it closes nothing.
 */
class BackupToDeviceDialogDiffRadioListener implements ActionListener
{
	final BackupToDeviceDialog dialog;
	
	BackupToDeviceDialogDiffRadioListener(BackupToDeviceDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		dialog.setFileEnabled(false);
	}
}
