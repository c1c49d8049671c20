package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Only turns off the dialog's file option; it closes nothing.
 */
class DialogCloseListener implements ActionListener
{
	final BackupDialog2 dialog;
	
	DialogCloseListener(BackupDialog2 dialog)
	{
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		dialog.setFileEnabled(false);
	}
}
