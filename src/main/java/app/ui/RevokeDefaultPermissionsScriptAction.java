package app.ui;

import java.awt.event.ActionEvent;

/**
 * Action that runs the script to revoke default permissions.
 */
public class RevokeDefaultPermissionsScriptAction extends GenerateDefaultPermissionsRevokeScriptAction {

	public RevokeDefaultPermissionsScriptAction() {
		super("SCRIPT_DEFAULT_PERMISSIONS_REVOKE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent e) {
		// The base action runs first; runScript then receives the inherited script field.
		super.performAction(parent, e);
		openInNewWindow(parent, script);
	}
}
