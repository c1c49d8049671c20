/*
 * Runs the inherited table-create action and, when script is non-null, opens a query window and
 * inserts the script with insertText.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Generates the create script of the selected table into a query window.
 */
public class ScriptTableCreateAction extends GenerateTableCreateScriptAction {

	public ScriptTableCreateAction() {
		super("SCRIPT_TABLE_CREATE");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		super.performAction(frame, e);
		// Nothing opens when the superclass built no script.
		if (script != null) {
			// A null panel ends the method with nothing inserted.
			QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);
			if (queryPanel != null) {
				queryPanel.insertText(script);
			}
		}
	}
}
