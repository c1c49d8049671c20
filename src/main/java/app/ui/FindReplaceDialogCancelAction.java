/*
 * Gives a find and replace dialog's cancel control its label and routes each firing to the
 * dialog's cancel handler.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FindReplaceDialogCancelAction extends AbstractAction
{
	final FindReplaceDialog owner;

	FindReplaceDialogCancelAction(FindReplaceDialog owner, String cmd)
	{
		// cmd becomes the action's name, which buttons show as their text.
		super(cmd);
		this.owner = owner;
	}

	/**
	* Delegates the action to the owner's cancel handler.
	*/
	public void actionPerformed(ActionEvent ae)
	{
		owner.onCancel();
	}
}
