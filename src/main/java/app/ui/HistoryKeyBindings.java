/*
 * Defines the key bindings for the history window's commands as one shared instance, built on
 * first use. The constructor registers each HistoryMenuBar command with a localized label, and all
 * but three of them also get a key stroke. Clear all, archive selected and archive all are
 * registered without a key. Find next and find previous get different keys on macOS than on other
 * platforms.
 */
package app.ui;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class HistoryKeyBindings extends MenuActionBase {
    private static HistoryKeyBindings instance;

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static HistoryKeyBindings getInstance() {
        if (instance == null) instance = new HistoryKeyBindings();
        return instance;
    }

    private HistoryKeyBindings() {
        super("History");
        // The inherited menuShortcutMask pairs R with the platform's menu modifier, and the
        // shifted variant below selects and closes.
        putBinding(HistoryMenuBar.selectEntryCommand, Messages.get("HistoryKeyBindings.ToolbarSelectEntry", "Toolbar: Select"),
                   true,
                   KeyStroke.getKeyStroke(KeyEvent.VK_R, menuShortcutMask, false)
                );

        putBinding(HistoryMenuBar.selectEntryAndCloseCommand, Messages.get("HistoryKeyBindings.ToolbarSelectEntryClose", "Toolbar: Select & Close"),
                   true,
                   KeyStroke.getKeyStroke(KeyEvent.VK_R, menuShortcutMask | KeyEvent.SHIFT_MASK, false)
                );

        // D with the menu modifier clears the selected entry. Copy compare reuses D with Shift
        // added.
        putBinding(HistoryMenuBar.clearEntryCommand, Messages.get("HistoryKeyBindings.ToolbarClearEntry", "Toolbar: Clear Selected"),
                   true,
                   KeyStroke.getKeyStroke(KeyEvent.VK_D, menuShortcutMask, false)
                );

        // These commands get a label but no key stroke.
        addUnboundBinding(HistoryMenuBar.clearAllCommand, Messages.get("HistoryKeyBindings.ToolbarClearAll", "Toolbar: Clear All"));

        addUnboundBinding(HistoryMenuBar.archiveEntryCommand, Messages.get("HistoryKeyBindings.ToolbarArchiveEntry", "Toolbar: Archive Selected"));

        addUnboundBinding(HistoryMenuBar.archiveAllCommand, Messages.get("HistoryKeyBindings.ToolbarArchiveAll", "Toolbar: Archive All"));

        putBinding(HistoryMenuBar.saveCommand, Messages.get("HistoryKeyBindings.ToolbarSaveScript", "Toolbar: Save Script"),
                 true,
                 KeyStroke.getKeyStroke(KeyEvent.VK_S, menuShortcutMask, false)
                );

        // Uses fixed Ctrl and Alt rather than menuShortcutMask, so the keys are the same on every
        // platform.
        putBinding(HistoryMenuBar.previousPanelCommand, Messages.get("HistoryKeyBindings.ToolbarPreviewPanel", "Toolbar: Preview Panel"),
                   true,
                   KeyStroke.getKeyStroke(KeyEvent.VK_F12, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK, false)
                );

        // Close uses the inherited closeKey stroke and is the only binding here that passes false
        // as the flag.
        putBinding(HistoryMenuBar.closeCommand, Messages.get("HistoryKeyBindings.ToolbarClose", "Toolbar: Close"),
                   false,
                   closeKey
                );


        putBinding(HistoryMenuBar.copyDiffCommand, Messages.get("HistoryKeyBindings.ToolbarCopyCompare", "Toolbar: Copy Compare"),
                 true,
                 KeyStroke.getKeyStroke(KeyEvent.VK_D, menuShortcutMask | KeyEvent.SHIFT_MASK, false));

        putBinding(HistoryMenuBar.findCommand, Messages.get("HistoryKeyBindings.ToolbarFind", "Toolbar: Find"),
                 true,
                 KeyStroke.getKeyStroke(KeyEvent.VK_F, menuShortcutMask, false));

        // On macOS find next/previous use the menu shortcut with G instead of F3.
        if (PlatformUtils.isMacOs()) {
            putBinding(HistoryMenuBar.findNextCommand, Messages.get("HistoryKeyBindings.OSXToolbarFindNext", "Toolbar: Find Next"),
                     true,
                     KeyStroke.getKeyStroke(KeyEvent.VK_G, menuShortcutMask, false));

            putBinding(HistoryMenuBar.findPreviousCommand, Messages.get("HistoryKeyBindings.OSXToolbarFindPrevious", "Toolbar: Find Previous"),
                     true,
                     KeyStroke.getKeyStroke(KeyEvent.VK_G, menuShortcutMask | KeyEvent.SHIFT_MASK, false));
        }
        else {
            // F3 with no modifier moves to the next match, and Shift+F3 to the previous one.
            putBinding(HistoryMenuBar.findNextCommand, Messages.get("HistoryKeyBindings.ToolbarFindNext", "Toolbar: Find Next"),
                     true,
                     KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));

            putBinding(HistoryMenuBar.findPreviousCommand, Messages.get("HistoryKeyBindings.ToolbarFindPrevious", "Toolbar: Find Previous"),
                     true,
                     KeyStroke.getKeyStroke(KeyEvent.VK_F3, KeyEvent.SHIFT_MASK, false));
        }
        
        // Ctrl+2 uses the fixed Ctrl mask as well, not menuShortcutMask.
        putBinding(HistoryMenuBar.focusTopBottomCommand, Messages.get("HistoryKeyBindings.ToolbarFocusHistory", "General: Focus History/Preview"),
                   true, KeyStroke.getKeyStroke(KeyEvent.VK_2, KeyEvent.CTRL_MASK, false));

    }
}
