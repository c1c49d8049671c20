package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDialogListener7 implements ActionListener
{
	final OraRolePropertiesPanel owner;
	
	ShowDialogListener7(OraRolePropertiesPanel o)
	{
		owner = o;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		(new LegendDialog(owner.serverConnection, false)).setVisible(true);
	}
};
