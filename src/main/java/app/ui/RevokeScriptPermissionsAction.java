/*
 * Generates the revoke script through the inherited action, then opens generatedScript in a new
 * window, so the superclass must set that field first.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class RevokeScriptPermissionsAction extends GenerateUserPermissionsRevokeScriptAction
{
	public RevokeScriptPermissionsAction()
	{
		super("SCRIPT_USER_PERMISSIONS_REVOKE_NEWWIN");
	}
	
	public void performAction(WorkspaceFrame frame, ActionEvent event)
	{
		super.performAction(frame, event);
		
		openInNewWindow(frame, generatedScript);
	}	
}
