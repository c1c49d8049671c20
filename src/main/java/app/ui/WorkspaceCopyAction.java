/*
 * Runs the COPY command by forwarding it to the active document's copy method, but only when that
 * document is a FileEditorPanel.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final class WorkspaceCopyAction extends AppAction {

	public WorkspaceCopyAction() {
		super("COPY");
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent e) {
		CPanelView activeDocument = cp.getActiveDocument();

		// Copies only when the active document is a file editor; otherwise nothing happens.
		if (activeDocument != null && activeDocument instanceof FileEditorPanel) {
			FileEditorPanel cpt = (FileEditorPanel) cp.getActiveDocument();
			cpt.copy();
		}
	}

}
