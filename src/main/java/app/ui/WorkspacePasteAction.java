/*
 * Forwards the PASTE command to the active document's paste method, acting only when that document
 * is a FileEditorPanel.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class WorkspacePasteAction extends AppAction 
{
	public WorkspacePasteAction() 
	{
		super("PASTE");
	}

	@Override
	public void performAction(WorkspaceFrame wf, ActionEvent e) {
		// instanceof is false for null, so only an active file editor pastes; other panels ignore
		// it.
		CPanelView  panel = wf.getActiveDocument();
		if (panel != null && panel instanceof FileEditorPanel) {
			((FileEditorPanel)wf.getActiveDocument()).paste();
		}
	}

}
