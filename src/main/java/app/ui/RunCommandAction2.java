package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunCommandAction2 extends AbstractAction
{
	final ChangeServerPasswordDialog owner;
	RunCommandAction2(ChangeServerPasswordDialog changeserverpassworddialog, String s)
	{
		super(s);
		owner = changeserverpassworddialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.cancel();
	}
}
