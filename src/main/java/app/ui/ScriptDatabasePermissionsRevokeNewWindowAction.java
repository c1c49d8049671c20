/*
 * Runs the inherited database permissions revoke step, then passes the script field it leaves
 * behind to openInNewWindow on the same frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptDatabasePermissionsRevokeNewWindowAction extends GenerateDatabasePermissionsRevokeScriptAction {
	public ScriptDatabasePermissionsRevokeNewWindowAction() {
		super("SCRIPT_DATABASE_PERMISSIONS_REVOKE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame ctx, final ActionEvent e) {
		super.performAction(ctx, e);

		// Shows the script produced by the superclass in the status text.
		openInNewWindow(ctx, script);
	}
}
