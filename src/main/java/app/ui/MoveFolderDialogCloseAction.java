/*
 * Its only state is the caller-given name and the dialog. Each firing calls the dialog's close,
 * whatever the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action whose only effect is closing the given move-folder dialog.
 */
class MoveFolderDialogCloseAction extends AbstractAction {

	final MoveFolderDialog dialog;
	
	MoveFolderDialogCloseAction(MoveFolderDialog dialog, String name) {
		super(name);
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		dialog.close();
	}
	
}
