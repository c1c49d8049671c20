/*
 * Runs the inherited permission-grant action under its own action key, then opens the superclass's
 * scriptOutput in a new window. scriptOutput is read only after super.performAction returns.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class PermissionGrantAction extends FunctionPermissionsGrantAction {

	public PermissionGrantAction() {
		super("SCRIPT_FUNCTION_PERMISSIONS_GRANT_NEWWIN");
	}
	
	@Override
	public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent) {
		super.performAction(workspaceframe, actionevent);
		openInNewWindow(workspaceframe, super.scriptOutput);
	}
}
