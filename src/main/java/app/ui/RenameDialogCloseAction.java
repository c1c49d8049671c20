/*
 * Swing action bound to a rename dialog that calls the dialog's close method when performed; the
 * text given becomes the action's name.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that closes the rename dialog it was built for.
 */
class RenameDialogCloseAction extends AbstractAction {
	final RenameDialog dialog;

	RenameDialogCloseAction(final RenameDialog renameDialog,final String text) {
		super(text);
		dialog=renameDialog;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		dialog.close();
	}
}
