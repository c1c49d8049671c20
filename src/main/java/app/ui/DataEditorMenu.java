/*
 * Builds the File, Edit and Window menus for a data editor tool bar. Every item reports to the
 * single listener l, using one of the command strings below as its action command. The editable
 * flag enables or disables only the row-changing items.
 */
package app.ui;

import java.awt.event.ActionListener;

import javax.swing.JMenu;

public class DataEditorMenu extends ToolMenuBar
{
	/**
	 * Command strings that the listener uses to tell items apart. They are public and not final,
	 * so reassigning one before construction changes the command the matching item sends.
	 */
	public static String HIGHLIGHT_COLUMN = "TE_HL_COL";

	public static String HIGHLIGHT_ROW = "TE_HL_ROW";

	public static String FOCUS_QUICK_FILTER = "TE_FOCUS_QUICK_FILTER";

	public static String REFRESH = "TE_REFRESH";

	public static String RECONNECT = "TE_RECONNECT";

	public static String SAVE_CHANGES = "TE_SAVE_CHANGES";

	public static String SAVE_REFRESH = "TE_SAVE_REFRESH";

	public static String SAVE_SCRIPT = "TE_SAVE_SCRIPT";

	public static String QUERY_CANCEL = "TE_QUERY_CANCEL";

	public static String INSERT_ROW_BEFORE = "TE_INSERT_ROW_BEFORE";

	public static String INSERT_ROW = "TE_INSERT_ROW";

	public static String CLONE_ROW = "TE_CLONE_ROW";

	public static String DELETE_ROW = "TE_DELETE_ROW";

	public static String CUT = "TE_CUT";

	public static String COPY = "TE_COPY";

	public static String PASTE = "TE_PASTE";

	public static String FORMAT_AUTOFIT = "TE_FORMAT_AUTOFIT";

	public static String FIND = "TE_FIND";

	public static String FIND_NEXT = "TE_FIND_NEXT";

	public static String FIND_PREVIOUS = "TE_FIND_PREVIOUS";

	public static String FIND_REPLACE = "TE_FIND_REPLACE";

	public static String FILL_DOWN = "TE_FILL_DOWN";

	public static String FILL_UP = "TE_FILL_UP";

	public static String FILL_RIGHT = "TE_FILL_RIGHT";

	public static String FILL_LEFT = "TE_FILL_LEFT";

	public static String CLEAR_CHANGES = "TE_CLEAR_CHANGES";

	public static String CLEAR_DELETE = "TE_CLEAR_DELETE";

	public static String CLEAR_CELL = "TE_CLEAR_CELL";

	public static String SET_NULL = "TE_SET_NULL";

	public static String SET_ZERO_LENGTH = "TE_SET_ZERO_LENGTH";

	public static String INSERT_DATETIME = "TE_INSERT_DATETIME";

	public static String INSERT_DATEONLY = "TE_INSERT_DATEONLY";

	public static String INSERT_BINARY = "TE_INSERT_BINARY";

	public static String EDIT_IN_EDITOR = "TE_EDIT_IN_EDITOR";

	public static String CLOSE_WINDOW = "TE_CLOSE_WINDOW";

	public static String NEXT_TAB = "TE_NEXT_TAB";

	public static String PREVIOUS_TAB = "TE_PREVIOUS_TAB";

	public static String FOCUS_MAX = "TE_FOCUS_MAX";

	public static String PREV_PANEL = "TE_PREV_PANEL";

	public static String EDIT = "TE_EDIT";

	/**
	 * Items appear in the order they are added. editable disables only insert-before, insert,
	 * clone and clear-delete; every other item stays enabled whatever its value.
	 */
	public DataEditorMenu(ActionListener l, boolean editable)
	{
		// File menu: refresh and reconnect, then the three save actions, then close, with
		// separators between the groups.
		JMenu menu = new ActionMenu(ResourceStrings.menuFile);
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuFileRefresh, EditorResources
				.getIcon("DATAEDITOR_REFRESH"), l, REFRESH));
		menu.add(new AcceleratedMenuItem(ResourceStrings.toolbarReconnect, EditorResources
				.getIcon("MENU_RECONNECT"), l, RECONNECT));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuFileSaveRefresh, EditorResources
				.getIcon("DATAEDITOR_SAVECHANGESREFRESH"), l, SAVE_REFRESH));
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuFileSaveChanges, EditorResources
				.getIcon("DATAEDITOR_SAVECHANGES"), l, SAVE_CHANGES));
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuFileSaveScript, EditorResources
				.getIcon("DATAEDITOR_SAVESCRIPT"), l, SAVE_SCRIPT));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuFileClose, EditorResources
				.getIcon("MENU_EMPTY"), l, CLOSE_WINDOW));
		add(menu);

		menu = new ActionMenu(ResourceStrings.menuEdit);

		// item is reused for each entry whose enabled state depends on editable.
		AcceleratedMenuItem item = new AcceleratedMenuItem(ResourceStrings.teMenuEditInsertRowBefore,
				EditorResources.getIcon("MENU_INSERTROWBEFORE"), l, INSERT_ROW_BEFORE);
		item.setEnabled(editable);
		menu.add(item);

		item = new AcceleratedMenuItem(ResourceStrings.teMenuEditInsertRow, EditorResources
				.getIcon("DATAEDITOR_INSERTROW"), l, INSERT_ROW);
		item.setEnabled(editable);
		menu.add(item);

		// Delete row gets no setEnabled call, so it stays enabled even when editable is false.
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditDeleteRow, EditorResources
				.getIcon("DATAEDITOR_DELETEROW"), l, DELETE_ROW));

		item = new AcceleratedMenuItem(ResourceStrings.teMenuEditCloneRow, EditorResources
				.getIcon("DATAEDITOR_CLONEROWS"), l, CLONE_ROW);
		item.setEnabled(editable);
		menu.add(item);

		menu.addSeparator();
		// Entries built without an icon argument, such as autofit here, use the icon-less
		// AcceleratedMenuItem constructor.
		JMenu subMenu = new ActionMenu(ResourceStrings.teMenuEditFormat);
		subMenu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditFormatAutofit, l,
				FORMAT_AUTOFIT));
		menu.add(subMenu);

		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditCopy, EditorResources
				.getIcon("MENU_COPY"), l, COPY));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditPaste, EditorResources
				.getIcon("MENU_PASTE"), l, PASTE));

		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditFind, EditorResources
				.getIcon("MENU_FIND"), l, FIND));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditFindNext, EditorResources
				.getIcon("MENU_FIND_NEXT"), l, FIND_NEXT));
		// Find previous is the only search entry without an icon.
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditFindPrevious, l, FIND_PREVIOUS));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuEditReplace, EditorResources
				.getIcon("MENU_REPLACE"), l, FIND_REPLACE));

		menu.addSeparator();
		// The fill submenu lists down, right, up, left, which differs from the order of the
		// constants.
		subMenu = new ActionMenu(ResourceStrings.teMenuEditFill);
		subMenu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditFillDown, l,
				FILL_DOWN));
		subMenu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditFillRight, l,
				FILL_RIGHT));
		subMenu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditFillUp, l,
				FILL_UP));
		subMenu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditFillLeft, l,
				FILL_LEFT));
		menu.add(subMenu);

		menu.addSeparator();

		// Clear changes and clear cell stay enabled whatever editable is; clear delete follows
		// editable.
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditClearChanges, EditorResources
				.getIcon("DATAEDITOR_CLEARCHANGES"), l, CLEAR_CHANGES));
		item = new AcceleratedMenuItem(ResourceStrings.teMenuEditClearDelete, EditorResources
				.getIcon("DATAEDITOR_CLEARDELETE"), l, CLEAR_DELETE);
		item.setEnabled(editable);
		menu.add(item);
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditClearCell, EditorResources
				.getIcon("DATAEDITOR_CLEARCELL"), l, CLEAR_CELL));

		menu.addSeparator();

		// Set null, the two date inserts and edit-in-window stay enabled whatever editable is.
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditSetNull, EditorResources
				.getIcon("DATAEDITOR_SETNULL"), l, SET_NULL));
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditInsertDatetime, EditorResources
				.getIcon("DATAEDITOR_INSERTDATETIME"), l, INSERT_DATETIME));
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditInsertDateOnly, EditorResources
				.getIcon("DATAEDITOR_INSERTDATEONLY"), l, INSERT_DATEONLY));
		menu.add(new AcceleratedMenuItem(ResourceStrings.teMenuEditEditInWindow, EditorResources
				.getIcon("DATAEDITOR_EDIT_IN_WINDOW"), l, EDIT_IN_EDITOR));

		add(menu);

		// Window menu: tab switching, focus max and previous panel, with separators between the
		// groups, all using the MENU_EMPTY icon.
		menu = new ActionMenu(ResourceStrings.menuWindow);
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuWindowNextTab, EditorResources
				.getIcon("MENU_EMPTY"), l, NEXT_TAB));
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuWindowPreviousTab, EditorResources
				.getIcon("MENU_EMPTY"), l, PREVIOUS_TAB));

		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuWindowFocusMax, EditorResources
				.getIcon("MENU_EMPTY"), l, FOCUS_MAX));

		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(ResourceStrings.menuWindowPrevPanel, EditorResources
				.getIcon("MENU_EMPTY"), l, PREV_PANEL));

		// The menus appear on the bar in the order they are added: File, Edit, Window.
		add(menu);
	}
}
