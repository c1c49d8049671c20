/*
 * Runs the inherited role-permissions action, then hands the inherited script field to
 * openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptRolePermissionsRevokeNewWindowAction extends
		GenerateRolePermissionsScriptAction
{
	//<editor-fold defaultstate="collapsed" desc=" Constructors ">
	public ScriptRolePermissionsRevokeNewWindowAction()
	{
		// The key string is the only thing this subclass adds at construction; all generation is
		// inherited from GenerateRolePermissionsScriptAction.
		super("SCRIPT_ROLE_PERMISSIONS_REVOKE_NEWWIN");
	}
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc=" Public methods ">
	@Override
	public void performAction(WorkspaceFrame aWorkspace, ActionEvent aEvent)
	{
		super.performAction(aWorkspace, aEvent);

		// Relies on super.performAction having set script, so this call must stay after it.
		openInNewWindow(aWorkspace, script);
	}
	//</editor-fold>
}
