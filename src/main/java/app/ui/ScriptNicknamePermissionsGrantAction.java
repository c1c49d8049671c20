/*
 * Runs the inherited grant-script generation, then opens the script it left in this.script in a
 * new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptNicknamePermissionsGrantAction 
	extends GenerateNicknamePermissionsGrantScriptAction
{
	public ScriptNicknamePermissionsGrantAction()
	{
		super("SCRIPT_NICKNAME_PERMISSIONS_GRANT_NEWWIN");
	}
	
	@Override
	public void performAction(WorkspaceFrame w, ActionEvent ev)
	{
		super.performAction(w, ev);
		openInNewWindow(w, this.script);
	}
}
