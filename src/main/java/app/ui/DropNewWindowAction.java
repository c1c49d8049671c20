package app.ui;

import java.awt.event.ActionEvent;

public class DropNewWindowAction
		extends GenerateTableTypeDropScriptAction
{
	public DropNewWindowAction()
	{
		super("SCRIPT_TABLETYPE_DROP_NEWWIN");
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// Runs the inherited action first, then opens its script in a new window.
		super.performAction(frame, e);
		openInNewWindow(frame, generatedScript);
	}
}
