package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener4 implements ActionListener
{
	final ArgumentsDialog owner;

	RefreshActionListener4(ArgumentsDialog argumentsdialog)
	{
		owner = argumentsdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.addArgument();
	}
}
