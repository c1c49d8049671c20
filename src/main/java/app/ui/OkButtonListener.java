/*
 * Listener that forwards a button press to the dialog's onOk handler, doing nothing else.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener
{
	final AssignTableDialog dialog;

	OkButtonListener(AssignTableDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.onOk();
	}
}
