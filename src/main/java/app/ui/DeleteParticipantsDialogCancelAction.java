/*
 * Button action that calls the dialog's cancel, which clears its OK flag and disposes it; the
 * button text is given to the constructor.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeleteParticipantsDialogCancelAction extends AbstractAction {
	final DeleteParticipantsDialog target;

	DeleteParticipantsDialogCancelAction(final DeleteParticipantsDialog target, String description) {
		super(description);
		this.target = target;
	}

	/**
	 * Cancels the dialog, whatever the event.
	 */
	public void actionPerformed(ActionEvent event) {
		target.cancel();
	}
}
