/*
 * Routes actions from the owner source to onCommandTypeChanged, the same handler
 * OraJobDialogCommandTypeListener calls, so both sources share one path.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owning panel, ignoring the event's source and command.
 */
class OraJobDialogOwnerComboListener implements ActionListener
{
	final OraJobDialog owner;

	OraJobDialogOwnerComboListener(OraJobDialog wd)
	{
		owner = wd;
	}

	public void actionPerformed(ActionEvent theEvent)
	{
		owner.onCommandTypeChanged();
	}
}
