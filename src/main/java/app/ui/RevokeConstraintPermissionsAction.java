/*
 * Runs the inherited script generation for this action key, then opens generatedScript in a new
 * window. The super call must come first because it fills that script.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class RevokeConstraintPermissionsAction extends ScriptConstraintsAction {

	public RevokeConstraintPermissionsAction() {
		super("SCRIPT_CONSTRAINT_PERMISSIONS_REVOKE_NEWWIN");
	}

	public void performAction(WorkspaceFrame frame, ActionEvent evt) {
		super.performAction(frame, evt);

		openInNewWindow(frame, this.generatedScript);
	}
}
