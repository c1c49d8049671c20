/*
 * Swing action behind a dialog's cancel button. The description given becomes the action's name
 * through AbstractAction, and running the action records result -1 on the owning BaseDialog, then
 * hides and disposes it.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * 	Handles the cancel button.
 */
class BaseDialogCancelAction extends AbstractAction
{
	/** The dialog that owns this action. */
	final BaseDialog		dialog;


	/**
	 * 	Construct with a context.
	 *
	 *	@param		dialog	Reference to <code>BaseDialog</code>
	 *	@param		desc	Name of the action
	 */
	BaseDialogCancelAction(BaseDialog dialog, String desc)
	{
		super(desc);

		this.dialog	=	dialog;
	}


	/**
	 * 	Perform an action based on an event.
	 *
	 *	@param		e	Reference to <code>ActionEvent</code>
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The result is recorded as -1 before the dialog is hidden and disposed, so it is already
		// set when visibility changes.
		dialog.setDialogResult(-1);
		dialog.setVisible(false);
		dialog.dispose();
	}
}
