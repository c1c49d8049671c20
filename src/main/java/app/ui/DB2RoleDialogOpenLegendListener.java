/*
 * Opens a new LegendDialog, owned by the DB2RoleDialog given at construction, each time the action
 * fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DB2RoleDialogOpenLegendListener implements ActionListener
{
	final DB2RoleDialog owner;

	DB2RoleDialogOpenLegendListener( DB2RoleDialog dialog )
	{
		owner = dialog;
	}

	public void actionPerformed( ActionEvent e )
	{
		new LegendDialog(owner, true).setVisible(true);
	}
}
