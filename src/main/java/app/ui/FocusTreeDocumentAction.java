package app.ui;

import java.awt.event.ActionEvent;

public final class FocusTreeDocumentAction extends AppAction {

	public FocusTreeDocumentAction() {
		super("WINDOW_FOCUS_TREE_DOCUMENT");
	}

	/**
	 * Anything other than a focused tree, including no focus at all, sends focus to the tree.
	 */
	@Override
	public void performAction(WorkspaceFrame appFrame, ActionEvent e) {
		// toggle focus between the tree and the document
		if (appFrame.isTreeFocused()) {
			appFrame.focusDocument();
		} else {
			appFrame.focusTree();
		}
	}
}
