package app.ui;

import java.awt.event.ActionEvent;

public class PermissionsRevokeNewWindowAction3 extends GenerateDatabasePermissionsRevokeScriptAction {
	public PermissionsRevokeNewWindowAction3() {
		super("SCRIPT_DATABASE_PERMISSIONS_REVOKE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame ctx, final ActionEvent e) {
		super.performAction(ctx, e);

		// Shows the script produced by the superclass in the status text.
		openInNewWindow(ctx, script);
	}
}
