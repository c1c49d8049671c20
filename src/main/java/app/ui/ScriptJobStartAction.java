/*
 * Runs the inherited script generation, then opens a query window and inserts the generated script
 * when one was produced and the window opened.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptJobStartAction extends GenerateJobStartScriptAction {

	public ScriptJobStartAction() {
		super("SCRIPT_JOB_START");
	}

	@Override
	public void performAction(WorkspaceFrame m, ActionEvent e) {
		super.performAction(m, e);
		if(script != null) {
			QueryPanel sqlPanel = ScriptUtils.openQueryWindow(m, owner, false);
			if(sqlPanel != null) {
				sqlPanel.insertText(script);
			}
		}
	}

}
