package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener3 implements ActionListener
{

	final WindowGroupDetailsDialog dialog;

	OkListener3(WindowGroupDetailsDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Confirms through the dialog's own onOk handling.
		dialog.onOk();
	}
}
