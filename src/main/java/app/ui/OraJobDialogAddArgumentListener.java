/*
 * Sends every action from its source to OraJobDialog.addArgument, ignoring the event; the dialog
 * owns all argument handling.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OraJobDialogAddArgumentListener implements ActionListener
{
	final OraJobDialog owner;

	OraJobDialogAddArgumentListener(OraJobDialog argumentsdialog)
	{
		owner = argumentsdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.addArgument();
	}
}
