/*
 * Builds the cluster drop script through the inherited script action and, when a script results,
 * opens a query window for the owner and puts the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ClusterDropScriptAction extends CreateScriptAction {

	public ClusterDropScriptAction() {
		super("SCRIPT_CLUSTER_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		super.performAction(frame, e);
		// A null script means the inherited step produced nothing, so no window is opened.
		if (script != null) {
			QueryPanel panel = ScriptUtils.openQueryWindow(frame, owner, false);
			if (panel != null) {
				panel.setText(script);
				panel = null;
			}
		}
	}
}
