/*
 * Holds the keyboard bindings for the Query Builder as one lazily created instance. The private
 * constructor registers each command ID with a localized description, a flag for putBinding and a
 * default keystroke; most keystrokes join the inherited menuShortcutMask with Shift or Alt. Pane
 * and index navigation use Ctrl on macOS and Alt elsewhere, and the options commands are
 * registered with no keystroke at all.
 */
package app.ui;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class QueryBuilderKeyBindings extends MenuActionBase
{
    /**
     * Created by the first getInstance call and reused by every later call.
     */
    private static QueryBuilderKeyBindings instance;

    /**
     * Returns the shared bindings, building them on the first call; later calls return that same
     * object.
     */
    public static QueryBuilderKeyBindings getInstance()
    {
        if (instance == null)
            instance = new QueryBuilderKeyBindings();

        return instance;
    }

    private QueryBuilderKeyBindings()
    {
        super("Query Builder");

        // file menu
        putBinding("QB_FILE_NEW", Messages.get("QBKeyBindings.FileNew", "File: New"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_N, menuShortcutMask, false));
        // Open takes O and Save takes S, each with the menu shortcut mask alone.
        putBinding("QB_FILE_OPEN", Messages.get("QBKeyBindings.FileOpen", "File: Open"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_O, menuShortcutMask, false));
        putBinding("QB_FILE_SAVE", Messages.get("QBKeyBindings.FileSave", "File: Save"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_S, menuShortcutMask, false));
        // Save As is the Save key S plus Shift, and Save SQL As below is the same S plus Alt, so
        // the three Save commands differ only in their modifiers.
        putBinding("QB_FILE_SAVE_AS", Messages.get("QBKeyBindings.FileSaveAs", "File: Save As"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_S, menuShortcutMask | java.awt.Event.SHIFT_MASK, false));
        putBinding("QB_FILE_SAVE_SQL_AS", Messages.get("QBKeyBindings.FileSaveSQLAs", "File: Save SQL As"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_S, menuShortcutMask | java.awt.Event.ALT_MASK, false));
        // Save Results takes R with the shortcut mask rather than a form of S.
        putBinding("QB_FILE_SAVE_RESULTS", Messages.get("QBKeyBindings.FileSaveResults", "File: Save Results"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_R, menuShortcutMask, false));
        // Close is the only command here registered with false for the flag, and it uses the
        // inherited closeKey instead of a keystroke built in this constructor.
        putBinding("QB_FILE_CLOSE", Messages.get("QBKeyBindings.FileClose", "File: Close"), false, closeKey);

        // edit menu
        putBinding("QB_EDIT_COPY_SQL", Messages.get("QBKeyBindings.EditCopySQL", "Edit: Copy SQL"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_C, menuShortcutMask | java.awt.Event.SHIFT_MASK, false));

        // query menu
        putBinding("QB_QUERY_EXECUTE", Messages.get("QBKeyBindings.QueryExecute", "Query: Execute"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_E, menuShortcutMask, false));
        // Execute Edit binds Enter with the shortcut mask plus Alt, and Cancel below binds
        // Backspace with the same pair.
        putBinding("QB_QUERY_EXECUTE_EDIT", Messages.get("QBKeyBindings.QueryExecuteEdit", "Query: Execute Edit"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, menuShortcutMask | java.awt.Event.ALT_MASK, false));
        putBinding("QB_QUERY_CANCEL", Messages.get("QBKeyBindings.QueryCancel", "Query: Cancel"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, menuShortcutMask | java.awt.Event.ALT_MASK, false));
        putBinding("QB_QUERY_GROUPBY", Messages.get("QBKeyBindings.QueryGroupBy", "Query: Group By"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_G, menuShortcutMask, false));
        // Add Table is the only keystroke built here with no modifier: the 0 means Insert alone
        // triggers it.
        putBinding("QB_QUERY_ADD_TABLE", Messages.get("QBKeyBindings.QueryAddTable", "Query: Add Table"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, false));

        // windows menu
        putBinding("QB_WINDOW_DIAGRAM", Messages.get("QBKeyBindings.WindowsDiagramPane", "Windows: Diagram Pane"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_F9, menuShortcutMask | java.awt.Event.ALT_MASK, false));
        // Columns, SQL and Results continue the run begun by Diagram on F9, taking F10, F11 and
        // F12, each with the shortcut mask plus Alt.
        putBinding("QB_WINDOW_COLUMNS", Messages.get("QBKeyBindings.WindowsColumnsPane", "Windows: Columns Pane"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_F10, menuShortcutMask | java.awt.Event.ALT_MASK, false));
        putBinding("QB_WINDOW_SQL", Messages.get("QBKeyBindings.WindowsSQLPane", "Windows: SQL Pane"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_F11, menuShortcutMask | java.awt.Event.ALT_MASK, false));
        putBinding("QB_WINDOW_RESULTS", Messages.get("QBKeyBindings.WindowsResultsPane", "Windows: Results Pane"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_F12, menuShortcutMask | java.awt.Event.ALT_MASK, false));

        // Both branches register the same two IDs with the same arrow keys, so each ID gets
        // exactly one keystroke; the branches differ only in using Ctrl on macOS instead of Alt
        // and in the message key they look up.
        if (PlatformUtils.isMacOs())
        {
            putBinding("QB_WINDOW_NEXT_PANE", Messages.get("QBKeyBindings.OSXWindowsNextPane", "Windows: Next Pane"), true,
            KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, java.awt.Event.CTRL_MASK, false));
            putBinding("QB_WINDOW_PREV_PANE", Messages.get("QBKeyBindings.OSXWindowsPreviousPane", "Windows: Previous Pane"), true,
            KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, java.awt.Event.CTRL_MASK, false));
        }
        else
        {
            putBinding("QB_WINDOW_NEXT_PANE", Messages.get("QBKeyBindings.WindowsNextPane", "Windows: Next Pane"), true,
            KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, java.awt.Event.ALT_MASK, false));
            putBinding("QB_WINDOW_PREV_PANE", Messages.get("QBKeyBindings.WindowsPreviousPane", "Windows: Previous Pane"), true,
            KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, java.awt.Event.ALT_MASK, false));
        }
        // The same platform test is made again for index navigation, where Page Up moves to the
        // next index and Page Down to the previous one.
        if (PlatformUtils.isMacOs())
        {
            putBinding("QB_WINDOW_NEXT_INDEX", Messages.get("QBKeyBindings.OSXWindowsNextIndex", "Windows: Next Index"), true,
            KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, java.awt.Event.CTRL_MASK, false));
            putBinding("QB_WINDOW_PREV_INDEX", Messages.get("QBKeyBindings.OSXWindowsPreviousIndex", "Windows: Previous Index"), true,
            KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, java.awt.Event.CTRL_MASK, false));
        }
        else
        {
            putBinding("QB_WINDOW_NEXT_INDEX", Messages.get("QBKeyBindings.WindowsNextIndex", "Windows: Next Index"), true,
            KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, java.awt.Event.ALT_MASK, false));
            putBinding("QB_WINDOW_PREV_INDEX", Messages.get("QBKeyBindings.WindowsPreviousIndex", "Windows: Previous Index"), true,
            KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, java.awt.Event.ALT_MASK, false));
        }
        // Clear Column Criteria sits outside the platform tests, so K with the shortcut mask plus
        // Alt is the same on every platform.
        putBinding("QB_WINDOW_CLEAR_COLUMN_CRITERIA", Messages.get("QBKeyBindings.WindowsClearColumnCriteria", "Windows: Clear Column Criteria"), true,
        KeyStroke.getKeyStroke(KeyEvent.VK_K, menuShortcutMask | java.awt.Event.ALT_MASK, false));

        // options menu
        addUnboundBinding("QB_WINDOW_SHOW_DATATYPE", Messages.get("QBKeyBindings.WindowsShowDatatype", "Windows: Show Datatype"));
        // These options commands are registered by ID and description only, with no keystroke.
        addUnboundBinding("QB_WINDOW_SHOW_INDEX", Messages.get("QBKeyBindings.WindowsShowIndex", "Windows: Show Index"));
        addUnboundBinding("QB_WINDOW_NOVICE_MODE", Messages.get("QBKeyBindings.WindowsQuickCriterMode", "Windows: Quick Criteria Mode"));
        addUnboundBinding("QB_WINDOW_LIMIT_USER_SCHEMA", Messages.get("QBKeyBindings.WindowsLimitAddTable", "Windows: Limit Add Table to User Schema"));
    }
}
