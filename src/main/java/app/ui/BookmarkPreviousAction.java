/*
 * An application action that moves the active file editor to its previous bookmark. If the active
 * document is not a FileEditorPanel, or there is none, it does nothing.
 */
package app.ui;

import com.torsalor.editor.standalone.api.bookmarks.BookmarkManager;

import java.awt.event.ActionEvent;

public class BookmarkPreviousAction extends AppAction {
    public BookmarkPreviousAction() {
        super("BOOKMARK_PREV");
    }

    @Override
    public void performAction(WorkspaceFrame app, ActionEvent e) {
        CPanelView c = app.getActiveDocument();

        if (c instanceof FileEditorPanel) {
            FileEditorPanel fep = (FileEditorPanel) c;
            BookmarkManager.moveToPreviousBookmark(fep.getEditor());
        }
    }
}
