package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that forwards every activation to the dialog's onOk handler.
 */
class OkAction26 extends AbstractAction {
	final PrintDialog dialog;

	OkAction26(PrintDialog dialogx, String name) {
		super(name);
		this.dialog = dialogx;
	}

	public void actionPerformed(ActionEvent e) {
		this.dialog.onOk();
	}
}
