/*
 * Runs the inherited synonym permission script generation under the
 * SCRIPT_SYNONYM_PERMISSIONS_GRANT command. When that yields a script, it opens a query window and
 * puts the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class GrantSynonymPermissionsAction extends GenerateSynonymPermissionsScriptAction {
	public GrantSynonymPermissionsAction() {
		super("SCRIPT_SYNONYM_PERMISSIONS_GRANT");
	}

	@Override
	public void performAction(WorkspaceFrame context, ActionEvent event) {
		super.performAction(context, event);
		// When no script was generated, no query window is opened.
		if (generatedScript != null) {
			QueryPanel q = ScriptUtils.openQueryWindow(context, owner, false);
			if (q != null) {
				q.setText(generatedScript);
			}
		}
	}
}
