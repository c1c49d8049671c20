/*
 * Runs the parent's script generation, then opens a query window and inserts the resulting script.
 * It does nothing when no script was built or no window opens.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptJobEnableAction extends GenerateJobEnableScriptAction {

	public ScriptJobEnableAction() {
		super( "SCRIPT_JOB_ENABLE");
	}

	@Override
	public void performAction( WorkspaceFrame frame, ActionEvent ae) {
		super.performAction( frame, ae);

		if( script == null) {
			return;
		}

		QueryPanel sqlPanel = ScriptUtils.openQueryWindow( frame, owner, false);
		if( sqlPanel == null) {
			return;
		}
		sqlPanel.insertText( script);
		sqlPanel = null;
	}
}
