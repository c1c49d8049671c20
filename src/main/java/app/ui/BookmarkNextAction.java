/*
 * Moves to the next bookmark when the active document is a file editor panel; any other document,
 * or none, is ignored.
 */
package app.ui;

import com.torsalor.editor.standalone.api.bookmarks.BookmarkManager;

import java.awt.event.ActionEvent;

public class BookmarkNextAction extends AppAction {

	public BookmarkNextAction() {
		super("BOOKMARK_NEXT");	
	}

	@Override
	public void performAction(WorkspaceFrame context, ActionEvent e) {
		CPanelView editor = context.getActiveDocument();
		if (editor instanceof FileEditorPanel) {
			BookmarkManager.moveToNextBookmark(((FileEditorPanel) editor).getEditor());
		}
	}
}
