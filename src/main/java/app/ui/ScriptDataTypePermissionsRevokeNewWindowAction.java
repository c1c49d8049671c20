/*
 * Runs the inherited data type script step, then opens its scriptText in a new window through the
 * inherited openInNewWindow. The field is read only after the superclass call has returned.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Action runs the specific generic script in a Query Window.
 */
public class ScriptDataTypePermissionsRevokeNewWindowAction extends ScriptDataTypesAction
{
	public ScriptDataTypePermissionsRevokeNewWindowAction()
	{
	    super("SCRIPT_DATATYPE_PERMISSIONS_REVOKE_NEWWIN");
	}
	
	@Override
	public void performAction(WorkspaceFrame window, ActionEvent e)
	{
		// The superclass step runs first. runScript then uses scriptText as that step leaves it.
		super.performAction(window, e);
		openInNewWindow(window, scriptText);
	}
}
