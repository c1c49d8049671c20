/*
 * Builds the object-type revoke script through the parent action and opens it in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ObjectTypeRevokeNewWindowAction extends ObjectScriptAction
{
    public ObjectTypeRevokeNewWindowAction()
    {
    	super("SCRIPT_OBJECTTYPE_PERMISSIONS_REVOKE_NEWWIN");
    }

	@Override
	public void performAction(WorkspaceFrame tool, ActionEvent evt)
	{
		super.performAction(tool, evt);
		// Relies on the parent call having filled script.
		openInNewWindow(tool, script);
	}
}
