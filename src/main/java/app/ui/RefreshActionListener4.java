package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener4 implements ActionListener
{
	final OraJobDialog owner;

	RefreshActionListener4(OraJobDialog argumentsdialog)
	{
		owner = argumentsdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.addArgument();
	}
}
