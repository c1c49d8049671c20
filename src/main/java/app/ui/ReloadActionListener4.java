package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadActionListener4 implements ActionListener
{
	final OraJobDialog owner;

	ReloadActionListener4(OraJobDialog argumentsdialog)
	{
		owner = argumentsdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.refreshArguments();
	}
}
