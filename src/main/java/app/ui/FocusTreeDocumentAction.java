package app.ui;

import com.torsalor.datastudio.mainframe.MainFrame;

import java.awt.KeyboardFocusManager;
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
		// The trees are the main window's docked frames; a document gets focus back through the
		// workspace's document state, and a visible tree through onDeactivateAll.
		if (appFrame instanceof MainFrame && ((MainFrame) appFrame).isInDockedContainer(
				KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner())) {
			appFrame.updateDocumentState();
		} else {
			appFrame.onDeactivateAll();
		}
	}
}
