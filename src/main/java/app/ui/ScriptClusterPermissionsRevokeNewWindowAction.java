/*
 * Registered as SCRIPT_CLUSTER_PERMISSIONS_REVOKE_NEWWIN. It reuses the superclass's script
 * generation and opens the resulting script text in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptClusterPermissionsRevokeNewWindowAction extends ClustersScriptAction {
	/**
	 * Constructor for ScriptClusterPermissionsRevokeNewWindowAction.
	 */
	public ScriptClusterPermissionsRevokeNewWindowAction() {
		super("SCRIPT_CLUSTER_PERMISSIONS_REVOKE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame wnd, ActionEvent e) {
		// openScript reads script after the superclass action has run, so these two calls must
		// stay in this order.
		super.performAction(wnd, e);
		openInNewWindow(wnd, script);
	}
}
