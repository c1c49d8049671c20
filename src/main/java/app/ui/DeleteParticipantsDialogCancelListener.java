/*
 * Plain listener counterpart of DeleteParticipantsDialogCancelAction; cancel clears the OK flag
 * before disposing, so isOk reads false afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteParticipantsDialogCancelListener implements ActionListener
{
	final DeleteParticipantsDialog target;

	/**
	 * Every action event cancels the dialog. The event is not inspected.
	 */
	DeleteParticipantsDialogCancelListener(DeleteParticipantsDialog dialog)
	{
		target = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		target.cancel();
	}

}
