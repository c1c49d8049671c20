package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that forwards an OK press to the owning dialog's onOk.
 */
class OkAction25 extends AbstractAction
{
	final DeleteParticipantsDialog owner;

	@Override
	public void actionPerformed( final ActionEvent e)
	{
		owner.onOk();
	}

	OkAction25( final DeleteParticipantsDialog dialog, final String name)
	{
		super( name);
		owner = dialog;
	}
}
