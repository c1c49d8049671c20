/*
 * Builds a menu bar with two menus whose items all report to one shared listener, which tells them
 * apart by the command string each item carries. The File menu holds save script, close and copy
 * compare; the Edit menu holds select, select and close, the two delete items and the three find
 * items. Labels are fetched from Messages by key with English text passed alongside, and icons
 * come from EditorResources by key.
 */
package app.ui;

import java.awt.event.ActionListener;

public class HistoryMenuBar extends ToolMenuBar {
    /**
     * Public command keys handed to each menu item as its action command; the listener compares
     * the command it receives against these values, so changing a value here changes what the
     * listener sees. This constructor binds ten of them to menu items.
     */
    public static String copyDiffCommand = "HS_COPY_DIFF";
    public static String closeCommand = "HS_CLOSE";
    public static String clearEntryCommand = "HS_CLEAR_ENTRY";
    public static String clearAllCommand = "HS_CLEAR_ALL";
    public static String archiveEntryCommand = "HS_ARCHIVE_ENTRY";
    public static String archiveAllCommand = "HS_ARCHIVE_ALL";
    public static String clearArchiveEntryCommand = "HS_CLEAR_ARCHIVE_ENTRY";
    public static String clearArchiveCommand = "HS_CLEAR_ARCHIVE";
    public static String moveEntryCommand = "HS_MOVE_ENTRY";
    public static String moveAllCommand = "HS_MOVE_ALL";
    public static String saveCommand = "HS_SAVE";
    public static String selectEntryCommand = "HS_SELECT_ENTRY";
    public static String selectEntryAndCloseCommand = "HS_SELECT_ENTRY_AND_CLOSE";
    public static String focusTopBottomCommand = "HS_FOCUS_TOP_BOTTOM";
    public static String findCommand = "HS_FIND";
    public static String findNextCommand = "HS_FIND_NEXT";
    public static String findPreviousCommand = "HS_FIND_PREVIOUS";
    public static String previousPanelCommand = "HS_PREV_PANEL";
    public static String archiveSummaryCommand = "HS_ARCHIVE_SUMMARY";
    public static String focusMaxHistoryCommand = "HS_FOCUS_MAX_HISTORY";
    public static String focusMaxEntryCommand = "HS_FOCUS_MAX_ENTRY";
    public static String focusQuickFilterCommand = "HS_FOCUS_QUICK_FILTER";

    public HistoryMenuBar(ActionListener listener) {
        // The save, delete, select and close labels are fetched first and then passed to the item
        // constructors below.
        String itemCloseAnCopyText = Messages.get("HistoryMenuBar.itemSaveScript", "&Save Script");
        String itemDeleteSelText = Messages.get("HistoryMenuBar.itemDeleteSelected", "&Delete Selected");
        String itemDeleteText = Messages.get("HistoryMenuBar.itemDeleteAll", "Delete &All");
        String itemSelectText = Messages.get("HistoryMenuBar.itemSelect", "S&elect");
        String itemSelectAnCLoseText = Messages.get("HistoryMenuBar.itemSelectClose", "Select and C&lose");
        String itemCloseText = Messages.get("HistoryMenuBar.itemClose", "&Close");
        ActionMenu file = new ActionMenu(Messages.get("HistoryMenuBar.itemFile", "&File"));
        // Separators split the File menu into three groups: save script, close, and copy compare.
        file.add(new AcceleratedMenuItem(itemCloseAnCopyText, EditorResources.getIcon("DATAEDITOR_SAVESCRIPT"), listener, saveCommand));
        file.addSeparator();
        file.add(new AcceleratedMenuItem(itemCloseText, EditorResources.getIcon("DATAEDITOR_CLOSEWINDOW"), listener, closeCommand));
        file.addSeparator();
        file.add(new AcceleratedMenuItem(Messages.get("HistoryMenuBar.itemCopyCompare", "&Copy Compare"), EditorResources.getIcon("MENU_COPY_DIFF"), listener, copyDiffCommand));
        addMenu(file);
        ActionMenu edit = new ActionMenu(Messages.get("HistoryMenuBar.itemEdit", "&Edit"));
        // The Edit menu has three groups: the two select commands, the two delete commands, then
        // the three find commands.
        edit.add(new AcceleratedMenuItem(itemSelectText, EditorResources.getIcon("HISTORY_TB_SELECT"), listener, selectEntryCommand));
        edit.add(new AcceleratedMenuItem(itemSelectAnCLoseText, EditorResources.getIcon("HISTORY_TB_SELECT_CLOSE"), listener, selectEntryAndCloseCommand));
        edit.addSeparator();
        edit.add(new AcceleratedMenuItem(itemDeleteSelText, EditorResources.getIcon("HISTORY_TB_CLEARSELECTED"), listener, clearEntryCommand));
        edit.add(new AcceleratedMenuItem(itemDeleteText, EditorResources.getIcon("HISTORY_TB_CLEARALL"), listener, clearAllCommand));
        edit.addSeparator();
        edit.add(new AcceleratedMenuItem(Messages.get("HistoryMenuBar.itemFind", "&Find"), EditorResources.getIcon("MENU_FIND"), listener, findCommand));
        // Find Next and Find Previous use the item constructor without an icon, unlike every other
        // item in both menus.
        edit.add(new AcceleratedMenuItem(Messages.get("HistoryMenuBar.itemFindNext", "Find &Next"), listener, findNextCommand));
        edit.add(new AcceleratedMenuItem(Messages.get("HistoryMenuBar.itemFindPrevious", "Find Pre&vious"), listener, findPreviousCommand));
        addMenu(edit);
    }
}
