/*
 * Action listener bound to one prompt dialog; all of the cancelling happens in its cancel method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event cancels the target, whatever its source or command.
 */
class PromptDialogCancelListener implements ActionListener
{
	final PromptDialog target;

	PromptDialogCancelListener(PromptDialog target)
	{
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		target.cancel();
	}
}
