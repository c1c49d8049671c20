/*
 * Bound to one restore dialog and ignores the event; RestoreDatabaseDialogPointInTimeListener
 * makes the same call, so both lead to one update.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the dialog's point-in-time state on each action.
 */
class RestoreDatabaseDialogPointInTimeRadioListener implements ActionListener
{
	final RestoreDatabaseDialog dialog;
	
	RestoreDatabaseDialogPointInTimeRadioListener(RestoreDatabaseDialog dlg)
	{
		dialog = dlg;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt)
	{
		dialog.updatePointInTimeState();
	}
}
