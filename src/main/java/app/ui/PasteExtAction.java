/*
 * Opens the paste history dialog and, once it returns with OK, pastes into the active document
 * when that document is a file editor panel; otherwise nothing happens.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class PasteExtAction extends AppAction {

	public PasteExtAction() {
		super("PASTE_EXT");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event) {
		PasteHistoryDialog phd = new PasteHistoryDialog(frame);
		phd.setVisible(true);
		if (phd.isOk()) {
			CPanelView v = frame.getActiveDocument();
			if ((v != null) && (v instanceof FileEditorPanel))
				((FileEditorPanel) frame.getActiveDocument()).paste();
		}
	}
}
