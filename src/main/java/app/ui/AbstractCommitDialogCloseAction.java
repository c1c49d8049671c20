/*
 * Swing action bound to the commit dialog's cancel control. It only calls closeWindow, so no
 * comment is stored and onOk never runs, unlike the OK action.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The commit dialog's Cancel: closes the window, cancelling the file collection.
 */
class AbstractCommitDialogCloseAction extends AbstractAction {
	final AbstractCommitDialog dialog;

	AbstractCommitDialogCloseAction(AbstractCommitDialog dialog, String name) {
		super(name);
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.closeWindow();
	}
}
