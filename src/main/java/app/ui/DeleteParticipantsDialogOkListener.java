/*
 * Listener counterpart of the OK action: onOk marks the dialog confirmed and disposes it, and the
 * event is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the dialog's onOk.
 */
class DeleteParticipantsDialogOkListener implements ActionListener {

	final DeleteParticipantsDialog dialog;

	DeleteParticipantsDialogOkListener( DeleteParticipantsDialog dialog ) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed( ActionEvent ae ) {
		dialog.onOk();
	}
}
