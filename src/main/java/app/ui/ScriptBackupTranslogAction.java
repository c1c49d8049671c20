/*
 * Generates the script through the parent action and, when one was produced, inserts it into a
 * newly opened query window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptBackupTranslogAction
extends GenerateScriptAction {
	public ScriptBackupTranslogAction() {
		super("SCRIPT_BACKUP_BACKUP_TRANSLOG");
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event) {
		super.performAction(frame, event);
		if (scriptText != null) {
			QueryPanel qp = ScriptUtils.openQueryWindow(frame, owner, false);
			if (qp != null) {
				qp.insertText(scriptText);
				qp = null;
			}
		}
	}
}
