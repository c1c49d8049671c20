/*
 * Action registered under TOUPPER that upper-cases text in the active document, doing nothing
 * unless that document is a FileEditorPanel.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final class ToUpperAction extends AppAction {

	public ToUpperAction() {
        super("TOUPPER");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent actionEvent) {
		final CPanelView activeDocument = frame.getActiveDocument();

		if (activeDocument != null &&
				activeDocument instanceof FileEditorPanel) {

			((FileEditorPanel) frame.getActiveDocument()).toUpperCase2();
		}
	}

}
