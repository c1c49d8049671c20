/*
 * Same flow as the other script actions: the superclass call sets generatedScript, which is then
 * inserted into a newly opened query window when both exist.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class JobDropAction extends GenerateJobDropScriptAction {
	public JobDropAction() {
		super("SCRIPT_JOB_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame ctx, final ActionEvent e) {
		super.performAction(ctx, e);

		if (generatedScript != null) {
			final QueryPanel qp = ScriptUtils.openQueryWindow(ctx, owner, false);
			if (qp != null) {
				qp.insertText(generatedScript);
				ctx = null;
			}
		}
	}
}
