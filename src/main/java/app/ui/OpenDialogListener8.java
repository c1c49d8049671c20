package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogListener8 implements ActionListener
{
	final RoleDialog3 owner;

	OpenDialogListener8( RoleDialog3 roledialog3 )
	{
		owner = roledialog3;
	}

	public void actionPerformed( ActionEvent e )
	{
		new LegendDialog(owner, true).setVisible(true);
	}
}
