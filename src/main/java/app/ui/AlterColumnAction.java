/*
 * Runs the inherited column-alter script action, then passes the inherited scriptText to
 * openInNewWindow for the same frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class AlterColumnAction extends GenerateTableColumnAlterScriptAction {

	public AlterColumnAction() {
		super("SCRIPT_TABLE_COLUMN_ALTER_NEWWIN");
	}

    @Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		super.performAction(frame, e);
		openInNewWindow(frame, scriptText);
	}
}
