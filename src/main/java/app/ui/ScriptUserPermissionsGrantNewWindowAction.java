/*
 * Lets the superclass fill its script field first, then opens that script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptUserPermissionsGrantNewWindowAction extends GenerateUserPermissionsGrantScriptAction
{
    public ScriptUserPermissionsGrantNewWindowAction()
    {
        super( "SCRIPT_USER_PERMISSIONS_GRANT_NEWWIN" );
    }
	
	public void performAction( WorkspaceFrame wf, ActionEvent ae )
	{
		super.performAction( wf, ae );
		openInNewWindow( wf, script );
	}
}
