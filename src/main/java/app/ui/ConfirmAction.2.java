package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that forwards to the dialog's onOk.
 */
class ConfirmAction extends AbstractAction {
	final SaveResultsDialog dialog;
	
	ConfirmAction(SaveResultsDialog dialog, String text) {
		super(text);
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.onOk();
	}	
}
