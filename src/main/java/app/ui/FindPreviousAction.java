/*
 * Menu action that searches backward in the active document. It does nothing unless that document
 * is a file editor.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class FindPreviousAction extends AppAction {

	public FindPreviousAction() {
		super("FIND_PREVIOUS");
	}

	@Override
	public void performAction(WorkspaceFrame appFrame, ActionEvent evt) {
		CPanelView view = appFrame.getActiveDocument();
		if (view != null && view instanceof FileEditorPanel) {
			((FileEditorPanel) appFrame.getActiveDocument()).findPrevious();
		}
	}
}
