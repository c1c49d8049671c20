/*
 * Named Swing action tied to one MoveFolderDialog at construction. It keeps no other state and
 * ignores the event's contents.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Forwards the button action to the move-folder dialog's onOk.
 */
class MoveFolderDialogOkAction extends AbstractAction
{
	final MoveFolderDialog dialog;

	MoveFolderDialogOkAction(MoveFolderDialog dialog, String name)
	{
		super(name);
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dialog.onOk();
	}
}
