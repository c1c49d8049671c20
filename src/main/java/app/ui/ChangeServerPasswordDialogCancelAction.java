/*
 * Swing action named by s that calls the change password dialog's cancel when performed; the event
 * is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ChangeServerPasswordDialogCancelAction extends AbstractAction
{
	final ChangeServerPasswordDialog owner;
	ChangeServerPasswordDialogCancelAction(ChangeServerPasswordDialog changeserverpassworddialog, String s)
	{
		super(s);
		owner = changeserverpassworddialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.cancel();
	}
}
