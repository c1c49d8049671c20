/*
 * Forwards an OK button's action event to the owning WindowGroupDetailsDialog, whose onOk method
 * does the confirming.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WindowGroupDetailsDialogOkListener implements ActionListener
{

	final WindowGroupDetailsDialog dialog;

	WindowGroupDetailsDialogOkListener(WindowGroupDetailsDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Confirms through the dialog's own onOk handling.
		dialog.onOk();
	}
}
