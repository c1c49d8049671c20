/*
 * Lets the superclass fill its script field first, then opens that script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptDatatypePermissionsGrantNewWindowAction extends DataTypesScriptAction
{
    public ScriptDatatypePermissionsGrantNewWindowAction()
    {
        super( "SCRIPT_DATATYPE_PERMISSIONS_GRANT_NEWWIN" );
    }
	
	public void performAction( WorkspaceFrame wf, ActionEvent ae )
	{
		super.performAction( wf, ae );
		openInNewWindow( wf, script );
	}
}
