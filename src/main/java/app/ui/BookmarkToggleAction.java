/*
 * Toggles a bookmark in the active document's editor when that document is a file editor panel;
 * any other active document, including null, is ignored.
 */
package app.ui;

import com.torsalor.editor.standalone.api.bookmarks.BookmarkManager;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

public class BookmarkToggleAction extends AppAction {
  /**
   * Loaded once when the class initializes and shared by every instance.
   */
  public static final ImageIcon ICON = IconLoader.loadIcon("com/torsalor/editor/standalone/bookmarks/bookmark.png");

  public BookmarkToggleAction() {
    super("BOOKMARK_TOGGLE");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    CPanelView view = frame.getActiveDocument();
    if (view instanceof FileEditorPanel) {
      FileEditorPanel editorPanel = ((FileEditorPanel) view);
      BookmarkManager.toggleBookmark(editorPanel.getEditor());
    }
  }
}
