package app.ui;

import java.awt.event.ActionEvent;

public final class CloseTabAction2 extends AppAction {
	public CloseTabAction2() {
		super("WINDOW_CLOSE_TAB");
	}

	@Override
	public void performAction(WorkspaceFrame wf, ActionEvent e) {
		// Closes the active document with both flags false.
		wf.closeActiveDocument(false, false);
	}
}
