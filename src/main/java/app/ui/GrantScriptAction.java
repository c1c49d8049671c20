/*
 * Builds the table grant-permissions script through the parent action, then opens that script in a
 * new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class GrantScriptAction extends TablesScriptAction {
	public GrantScriptAction() {
		super("SCRIPT_TABLE_PERMISSIONS_GRANT_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent ev) {
		super.performAction(frame, ev);
		openInNewWindow(frame, script);
	}
}
