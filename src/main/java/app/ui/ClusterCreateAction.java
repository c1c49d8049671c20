/*
 * Runs the inherited script generation first, then, only when it left a non-null scriptText, opens
 * a query window through ScriptUtils and inserts that script into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ClusterCreateAction extends ClusterCreateScriptAction {
	public ClusterCreateAction() {
		super("SCRIPT_CLUSTER_CREATE");
	}

	@Override
	public void performAction(WorkspaceFrame ctx, final ActionEvent e) {
		super.performAction(ctx, e);

		if (scriptText != null) {
			final QueryPanel qp = ScriptUtils.openQueryWindow(ctx, owner, false);
			if (qp != null) {
				qp.insertText(scriptText);
				ctx = null;
			}
		}
	}
}
