/*
 * Named AbstractAction bound to one PrintDialog; its label comes from the constructor and each
 * firing runs that dialog's onOk.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that forwards every activation to the dialog's onOk handler.
 */
class PrintDialogOkAction extends AbstractAction {
	final PrintDialog dialog;

	PrintDialogOkAction(PrintDialog dialogx, String name) {
		super(name);
		this.dialog = dialogx;
	}

	public void actionPerformed(ActionEvent e) {
		this.dialog.onOk();
	}
}
