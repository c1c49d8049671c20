package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadActionListener4 implements ActionListener
{
	final ArgumentsDialog owner;

	ReloadActionListener4(ArgumentsDialog argumentsdialog)
	{
		owner = argumentsdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.refreshArguments();
	}
}
