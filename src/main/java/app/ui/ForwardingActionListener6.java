package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener6 implements ActionListener
{
	final DeleteParticipantsDialog target;

	/**
	 * Every action event cancels the dialog. The event is not inspected.
	 */
	ForwardingActionListener6(DeleteParticipantsDialog dialog)
	{
		target = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		target.cancel();
	}

}
