package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogListener8 implements ActionListener
{
	final DB2RoleDialog owner;

	OpenDialogListener8( DB2RoleDialog roledialog3 )
	{
		owner = roledialog3;
	}

	public void actionPerformed( ActionEvent e )
	{
		new LegendDialog(owner, true).setVisible(true);
	}
}
