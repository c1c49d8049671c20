/*
 * Calls refreshArguments on the job dialog for every action from its source, ignoring the event,
 * so the dialog refreshes its arguments.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OraJobDialogCommandNameListener implements ActionListener
{
	final OraJobDialog owner;

	OraJobDialogCommandNameListener(OraJobDialog argumentsdialog)
	{
		owner = argumentsdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.refreshArguments();
	}
}
