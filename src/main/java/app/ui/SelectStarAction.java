package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Places a generated "SELECT * FROM" script for a table into a QueryWindow.
 */
public class SelectStarAction extends GenerateTableSelectStarScriptAction {

	public SelectStarAction() {
		super("SCRIPT_TABLE_SELECT_STAR");
	}

	@Override
	public void performAction(final WorkspaceFrame workspaceFrame,
			final ActionEvent event) {
		// Generate the select * from script
		super.performAction(workspaceFrame, event);
		// Only a non-null script opens a query window; a null window from openQueryWindow is
		// passed over.
		if (script != null) {
			final QueryPanel queryWindow = ScriptUtils.openQueryWindow(
					workspaceFrame, owner, false);
			if (queryWindow != null) {
				queryWindow.insertText(script);
			}
		}
	}

}
