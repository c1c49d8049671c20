/*
 * Action that closes the sheet name dialog. Its text comes from the constructor, and every
 * invocation calls the dialog's close, ignoring the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SheetNameDialogCloseAction extends AbstractAction {

	SheetNameDialogCloseAction(SheetNameDialog dlg, String text) {
		super(text);
		this.dialog = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Goes through the dialog's own close method rather than calling dispose directly.
		dialog.close();
	}

	final SheetNameDialog dialog;

}
