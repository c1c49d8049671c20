/*
 * Swing action bound to one AssignTableDialog. It sends its button or menu trigger to the dialog's
 * onCancel and never reads the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancels the dialog. */
class AssignTableDialogCancelAction extends AbstractAction
{
	final AssignTableDialog target;

	/**
	 * The title becomes the action name shown on its button or menu item.
	 */
	AssignTableDialogCancelAction(AssignTableDialog dialog, String title)
	{
		super(title);
		target = dialog;
	}

	/** Cancels the dialog. */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		target.onCancel();
	}

}
