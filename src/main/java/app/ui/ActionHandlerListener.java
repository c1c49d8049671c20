/*
 * Forwards every action event, whatever its contents, to the dialog's close6 method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandlerListener implements ActionListener {
	final DiffCopyDialog handler;

	ActionHandlerListener(DiffCopyDialog diffCopyDialog) {
		this.handler = diffCopyDialog;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		handler.close6();
	}
}
