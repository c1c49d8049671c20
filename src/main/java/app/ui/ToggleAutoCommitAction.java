/*
 * Flips auto-commit on the active document only when it is a QueryPanel. No active document, or
 * any other document type, leaves everything unchanged.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public final class ToggleAutoCommitAction extends AppAction {

	public ToggleAutoCommitAction() {
		super("AUTOCOMMIT");
	}

	@Override
	public void performAction(WorkspaceFrame ctx, ActionEvent evt) {
		CPanelView c = ctx.getActiveDocument();
		if (c != null) {
			if (c instanceof QueryPanel) {
				((QueryPanel) ctx.getActiveDocument()).toggleAutoCommit();
			}
		}

	}

}
