/*
 * Menu action registered under the WINDOW_CLOSE_TAB id that closes the workspace's active
 * document.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final class WindowCloseTabAction extends AppAction {
	public WindowCloseTabAction() {
		super("WINDOW_CLOSE_TAB");
	}

	@Override
	public void performAction(WorkspaceFrame wf, ActionEvent e) {
		// Closes the active document with both flags false.
		wf.closeActiveDocument(false, false);
	}
}
