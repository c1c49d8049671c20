/*
 * Runs the inherited script action under its action key, then passes the resulting scriptOutput
 * and the same frame to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class FunctionPermissionsRevokeNewWinAction extends FunctionScriptAction
{
	public FunctionPermissionsRevokeNewWinAction()
	{
		super("SCRIPT_FUNCTION_PERMISSIONS_REVOKE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event)
	{
		super.performAction(frame, event);
		openInNewWindow(frame, scriptOutput);
	}
}
