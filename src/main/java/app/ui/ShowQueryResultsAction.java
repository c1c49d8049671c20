/*
 * Toggles the results pane of the active document when it is a query panel; a missing or different
 * document is ignored.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public final class ShowQueryResultsAction extends AppAction {
	public ShowQueryResultsAction() {
		super("WINDOW_SHOW_QUERYRESULTS");
	}

	@Override
	public void performAction(WorkspaceFrame wf, ActionEvent e) {
		CPanelView pc = wf.getActiveDocument();
		if (pc != null && pc instanceof QueryPanel)
			((QueryPanel) wf.getActiveDocument()).toggleResultsPane();
	}
}
