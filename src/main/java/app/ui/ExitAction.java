/*
 * Handles the EXIT command by leaving the decision and any closing to frame.canClose().
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Action for the EXIT command. */
public final class ExitAction extends AppAction
{
	public ExitAction()
	{
		super("EXIT");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		frame.canClose();
	}
}
