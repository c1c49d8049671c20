/*
 * Button listener that builds and shows a new LegendDialog, owned by the given role dialog, on
 * every click.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LegendButtonListener implements ActionListener
{
	final PGRoleDialog roleDialog;

	LegendButtonListener(PGRoleDialog dialog)
	{
		roleDialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		new LegendDialog(roleDialog, true).setVisible(true);
	}

}
