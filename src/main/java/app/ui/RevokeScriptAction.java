/*
 * Builds the object-type revoke-permissions script through the parent action. When a script was
 * produced and a query window opens, the script text is placed in that window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class RevokeScriptAction extends ObjectTypesScriptAction {

	public RevokeScriptAction() {
		super("SCRIPT_OBJECTTYPE_PERMISSIONS_REVOKE");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent ev) {
		super.performAction(frame, ev);
		if (script != null) {
			QueryPanel query = ScriptUtils.openQueryWindow(
			    frame, owner, false);
			if (query != null) {
				query.setText(script);
				query = null;
			}
		}
	}
}
