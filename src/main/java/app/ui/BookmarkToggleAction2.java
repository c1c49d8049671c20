/*
 * Swing action that toggles a bookmark in the SQL editor pane it was built with, by handing that
 * pane to the bookmark manager.
 */
package app.ui;

import com.torsalor.editor.standalone.api.bookmarks.BookmarkManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BookmarkToggleAction2 extends AbstractAction
{
	final SqlEditorPane2 document;

	BookmarkToggleAction2(SqlEditorPane2 document, String name, Icon icon)
	{
		super(name, icon);
		this.document = document;
	}

	public void actionPerformed(ActionEvent e)
	{
		BookmarkManager.toggleBookmark(document);
	}
}
