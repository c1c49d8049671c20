/*
 * Action listener that answers every event by calling cancel on the ServerRegistrationDialog it
 * was built with.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunClickListener implements ActionListener
{

	RunClickListener(ServerRegistrationDialog _d)
	{
		owner = _d;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.cancel();
	}

	final ServerRegistrationDialog owner;
}
