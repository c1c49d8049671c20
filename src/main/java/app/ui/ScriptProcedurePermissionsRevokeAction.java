/*
 * Runs the inherited procedure script generation for revoking permissions, then opens scriptOutput
 * in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptProcedurePermissionsRevokeAction extends ScriptProceduresAction {

	public ScriptProcedurePermissionsRevokeAction() {
		super("SCRIPT_PROCEDURE_PERMISSIONS_REVOKE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent e) {

		super.performAction(parent, e);

		openInNewWindow(parent, scriptOutput);
	}
}
