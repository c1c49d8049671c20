/*
 * Builds the redo log group drop script through the superclass. When a script results, it opens a
 * query window for owner and puts the text there, skipping a null panel.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DropRedoLogGroupAction extends GenerateRedoLogGroupDropScriptAction {

	public DropRedoLogGroupAction() {
		super("SCRIPT_REDOLOGGROUP_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame ws, ActionEvent e) {
		super.performAction(ws, e);
		if (script != null) {
			QueryPanel panel = ScriptUtils.openQueryWindow(
					ws,owner, false);
			if (panel != null) {  
				panel.setText(script);
			}
		}
	}
}
