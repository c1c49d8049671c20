/*
 * Action under the WINDOW_NEXT_INNER_TAB key that calls the frame's runDocumentAction with
 * argument 0.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final class NextInnerTabAction extends AppAction {
	public NextInnerTabAction() {
		super("WINDOW_NEXT_INNER_TAB");
	}

	@Override
	public void performAction(WorkspaceFrame workspaceFrame, ActionEvent event) {
		workspaceFrame.runDocumentAction(0);
	}
}
