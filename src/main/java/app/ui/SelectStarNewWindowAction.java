/*
 * Runs the superclass's script generation, then opens the resulting this.script text in a new
 * window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class SelectStarNewWindowAction extends GenerateTableSelectStarScriptAction {
	public SelectStarNewWindowAction() {
		super("SCRIPT_TABLE_SELECT_STAR_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		super.performAction(frame, e);
		openInNewWindow(frame, this.script);
	}
}
