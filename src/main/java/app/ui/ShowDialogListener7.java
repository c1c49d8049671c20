package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDialogListener7 implements ActionListener
{
	final UserPropertiesPanel3 owner;
	
	ShowDialogListener7(UserPropertiesPanel3 o)
	{
		owner = o;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		(new LegendDialog(owner.serverConnection, false)).setVisible(true);
	}
};
