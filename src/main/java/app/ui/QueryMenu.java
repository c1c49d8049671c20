/*
 * Builds a toolbar of icon-only buttons, each sending a fixed command string to the one listener
 * given to the constructor; for example, the print button sends "PRINT". Separators split the
 * buttons into groups: file operations, print, clipboard with undo and redo, find and replace, and
 * case conversion. A transparent panel holding a blank label follows the last button.
 */
package app.ui;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Toolbar of a query editor with file, print, edit, find and case conversion buttons.
 */
public class QueryMenu extends ButtonToolBar {

	/**
	 * The listener must handle every command string below; the toolbar itself does nothing with
	 * them.
	 */
	public QueryMenu(ActionListener listener) {
		buildItems(listener);
	}

	private void buildItems(ActionListener xlistener) {
		// Empty text with an icon keeps the button icon-only; the last argument is the
		// ResourceStrings entry for this button.
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_OPEN"), "OPEN", xlistener, ResourceStrings.toolbarOpenScript));
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_OPEN_FROM_DB"), "OPEN_SCHEMA", xlistener,
				ResourceStrings.toolbarOpenFromDatabase));
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_SAVE"), "SAVE_QUERY", xlistener, ResourceStrings.toolbarSaveQuery));
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_SAVEAS"), "SAVE_QUERY_AS", xlistener,
				ResourceStrings.toolbarSaveQueryAs));
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_SAVERESULTS"), "SAVE_RESULTS", xlistener,
				ResourceStrings.toolbarSaveResults));
		this.addSeparator();
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_PRINT"), "PRINT", xlistener, ResourceStrings.toolbarPrint));
		this.addSeparator();
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_CUT"), "CUT", xlistener, ResourceStrings.toolbarCut));
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_COPY"), "COPY", xlistener, ResourceStrings.toolbarCopy));
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_PASTE"), "PASTE", xlistener, ResourceStrings.toolbarPaste));
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_UNDO"), "UNDO", xlistener, ResourceStrings.toolbarUndo));
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_REDO"), "REDO", xlistener, ResourceStrings.toolbarRedo));
		this.addSeparator();
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_FIND"), "FIND", xlistener, ResourceStrings.toolbarFind));
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_REPLACE"), "FIND_REPLACE", xlistener, ResourceStrings.toolbarReplace));
		this.addSeparator();
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_TOLOWER"), "TOLOWER", xlistener, ResourceStrings.toolbarToLower));
		this.add(new ShortcutButton("", EditorResources.getIcon("MENU_TOUPPER"), "TOUPPER", xlistener, ResourceStrings.toolbarToUpper));

		// Left-aligned flow panel with a single-space label, non-opaque so the toolbar background
		// shows through.
		JPanel x = new JPanel();
		x.setLayout(new FlowLayout(FlowLayout.LEFT));
		x.add(new JLabel(" "));
		x.setOpaque(false);
		this.add(x);
	}
}
