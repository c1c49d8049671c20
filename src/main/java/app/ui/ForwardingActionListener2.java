package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owning panel, ignoring the event's source and command.
 */
class ForwardingActionListener2 implements ActionListener
{
	final OraJobDialog owner;

	ForwardingActionListener2(OraJobDialog wd)
	{
		owner = wd;
	}

	public void actionPerformed(ActionEvent theEvent)
	{
		owner.onCommandTypeChanged();
	}
}
