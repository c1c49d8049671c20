/*
 * Named button action for confirming the dialog; onOk sets the OK flag and disposes the dialog, so
 * isOk reads true once it closes.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that forwards an OK press to the owning dialog's onOk.
 */
class DeleteParticipantsDialogOkAction extends AbstractAction
{
	final DeleteParticipantsDialog owner;

	@Override
	public void actionPerformed( final ActionEvent e)
	{
		owner.onOk();
	}

	DeleteParticipantsDialogOkAction( final DeleteParticipantsDialog dialog, final String name)
	{
		super( name);
		owner = dialog;
	}
}
