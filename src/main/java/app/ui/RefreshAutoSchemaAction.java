/*
 * Refreshes the autocomplete data of the active document when it is a query, procedure editor or
 * package editor panel; any other panel type, or no active document, leaves everything unchanged.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public final class RefreshAutoSchemaAction extends AppAction {

	public RefreshAutoSchemaAction() {
		super("REFRESHAUTOSCHEMA");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		CPanelView panel = frame.getActiveDocument();
		if (panel != null) {
			if(panel instanceof QueryPanel)
				((QueryPanel) frame.getActiveDocument()).refreshAutoComplete();
			else if(panel instanceof ProcedureEditorPanel)
				((ProcedureEditorPanel) frame.getActiveDocument()).refreshAutoCompleteCache();
			else if(panel instanceof PackageEditorPanel)
				((PackageEditorPanel) frame.getActiveDocument()).refreshAutoComplete();
		}
	}
}
