/*
 * Action that closes a BaseDialog with result 0, as against -1 for cancel. The name given becomes
 * the action's display name through AbstractAction.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BaseDialogCloseAction extends AbstractAction
{

	final BaseDialog parentDialog;

	BaseDialogCloseAction(BaseDialog parentDialog, String name)
	{
		super(name);
		this.parentDialog = parentDialog;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		// Result 0 is recorded before the dialog is hidden and disposed.
		parentDialog.setDialogResult(0);
		parentDialog.setVisible(false);
		parentDialog.dispose();
	}
}
