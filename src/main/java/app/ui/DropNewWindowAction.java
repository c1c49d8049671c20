package app.ui;

import java.awt.event.ActionEvent;

public class DropNewWindowAction
		extends ScriptMenuAction
{
	public DropNewWindowAction()
	{
		super("SCRIPT_TABLETYPE_DROP_NEWWIN");
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// Runs the inherited action first, then runs _script against the same frame.
		super.performAction(frame, e);
		openInNewWindow(frame, _script);
	}
}
