/*
 * Runs the inherited constraint-script action, then opens the resulting scriptText in a new window
 * of the same frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ConstraintPermissionsGrantAction extends ScriptConstraintsAction2
{
	public ConstraintPermissionsGrantAction()
	{
		super("SCRIPT_CONSTRAINT_PERMISSIONS_GRANT_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		super.performAction(frame,e);
		openInNewWindow(frame, scriptText);
	}
}
