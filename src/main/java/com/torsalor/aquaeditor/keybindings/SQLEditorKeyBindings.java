/*
 * Builds the list of keystroke-to-action bindings for the SQL editor and chooses modifier keys per
 * platform. The static masks are computed once at class load from PlatformUtils, the AWT toolkit
 * and system properties. getEditorKeyStrokes combines these masks with fixed key codes into
 * MultiKeyBinding entries that name editor actions by string. The list is rebuilt on every call,
 * and a few bindings are added only when the mrj.version property is present.
 */
package com.torsalor.aquaeditor.keybindings;

import com.jidesoft.utils.SecurityUtils;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.KeyStroke;

import app.ui.PlatformUtils;

import org.netbeans.editor.MultiKeyBinding;

public class SQLEditorKeyBindings {

    /**
     * Find key: F3 with no modifier off macOS, G with Command on macOS, so find-next is F3 or
     * Cmd+G, and the Shift and Ctrl variants build on these.
     */
    private static final int FIND_KEY_CODE = !PlatformUtils.isMacOs() ? KeyEvent.VK_F3 : KeyEvent.VK_G;

    private static final int FIND_MODIFIERS = !PlatformUtils.isMacOs() ? 0 : KeyEvent.META_DOWN_MASK;

    /**
     * The toolkit's menu shortcut modifier, Ctrl on most platforms and Command on macOS; it drives
     * the clipboard, undo, document begin/end and word-removal bindings.
     */
    private static final int MENU_SHORTCUT_MASK = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

    /**
     * Modifier for word-wise caret movement: Ctrl off macOS, Alt (Option) on macOS, giving for
     * example Ctrl+Right or Option+Right for caret-next-word.
     */
    private static final int WORD_MODIFIER_MASK = !PlatformUtils.isMacOs() ? KeyEvent.CTRL_DOWN_MASK : KeyEvent.ALT_DOWN_MASK;

    /**
     * Checked in order: a java.vm.version containing landonf selects Ctrl first, otherwise Alt off
     * macOS and Ctrl on macOS. It is used for the two-key caret-end-word prefix and for the
     * highlight-search and view-dump bindings.
     */
    private static final int ALT_MASK = SecurityUtils.getProperty("java.vm.version", "").contains("landonf") ? KeyEvent.CTRL_DOWN_MASK : (!PlatformUtils.isMacOs()) ? KeyEvent.ALT_DOWN_MASK : KeyEvent.CTRL_DOWN_MASK;

    /**
     * Returns a new raw ArrayList of MultiKeyBinding on each call, so a caller can change its copy
     * without affecting later calls. Entries are appended in a fixed order, and one action can
     * appear under several keystrokes; copy-to-clipboard, for example, has three.
     */
    public static ArrayList getEditorKeyStrokes() {
        ArrayList keyBindings = new ArrayList();
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "insert-break")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.SHIFT_MASK), "start-new-line")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "insert-tab")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK), "remove-tab")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "delete-previous")); // NOI18N
        // Shift+Backspace goes to the same delete-previous action as plain Backspace, so holding
        // Shift does not change what Backspace does.
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, KeyEvent.SHIFT_MASK), "delete-previous")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "delete-next")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "caret-forward")); // NOI18N
        // Keypad arrow key codes are bound next to the main arrows so both key sets move the caret
        // the same way.
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_KP_RIGHT, 0), "caret-forward")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.SHIFT_MASK), "selection-forward")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, WORD_MODIFIER_MASK), "caret-next-word")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.SHIFT_MASK | WORD_MODIFIER_MASK), "selection-next-word")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "caret-backward")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_KP_LEFT, 0), "caret-backward")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.SHIFT_MASK), "selection-backward")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, WORD_MODIFIER_MASK), "caret-previous-word")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.SHIFT_MASK | WORD_MODIFIER_MASK), "selection-previous-word")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "caret-down")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_KP_DOWN, 0), "caret-down")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.SHIFT_MASK), "selection-down")); // NOI18N
        // The vertical scroll bindings use the raw CTRL_MASK on every platform rather than the
        // menu mask: Ctrl+Down maps to scroll-up and Ctrl+Up to scroll-down.
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_MASK), "scroll-up")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "caret-up")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_KP_UP, 0), "caret-up")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.SHIFT_MASK), "selection-up")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_MASK), "scroll-down")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), "page-down")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, KeyEvent.SHIFT_MASK), "selection-page-down")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), "page-up")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, KeyEvent.SHIFT_MASK), "selection-page-up")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), "caret-begin-line")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, KeyEvent.SHIFT_MASK), "selection-begin-line")); // NOI18N
        // With the menu mask, Home and End jump to the document start and end, e.g. Ctrl+Home off
        // macOS or Cmd+Home on macOS; adding Shift extends the selection instead.
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, MENU_SHORTCUT_MASK), "caret-begin")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, KeyEvent.SHIFT_MASK | MENU_SHORTCUT_MASK), "selection-begin")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), "caret-end-line")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_END, KeyEvent.SHIFT_MASK), "selection-end-line")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_END, MENU_SHORTCUT_MASK), "caret-end")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_END, KeyEvent.SHIFT_MASK | MENU_SHORTCUT_MASK), "selection-end")); // NOI18N
        // Copy, cut and paste each also get Insert-key forms (menu mask+Insert copies,
        // Shift+Insert pastes) and the dedicated Copy, Cut and Paste key codes.
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, MENU_SHORTCUT_MASK), "copy-to-clipboard")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, MENU_SHORTCUT_MASK), "copy-to-clipboard")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_COPY, 0), "copy-to-clipboard")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, MENU_SHORTCUT_MASK), "cut-to-clipboard")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_CUT, 0), "cut-to-clipboard")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, MENU_SHORTCUT_MASK), "paste-from-clipboard")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, KeyEvent.SHIFT_MASK), "paste-from-clipboard")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PASTE, 0), "paste-from-clipboard")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_Z, MENU_SHORTCUT_MASK), "undo")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UNDO, 0), "undo")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_Y, MENU_SHORTCUT_MASK), "redo")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_A, MENU_SHORTCUT_MASK), "select-all")); // NOI18N
        // A two-stroke binding: U with ALT_MASK, then plain E. For example Alt+U then E off macOS,
        // or Ctrl+U then E on macOS.
        keyBindings.add(new MultiKeyBinding(new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_U, ALT_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_E, 0)}, "caret-end-word")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), "toggle-typing-mode")); // NOI18N
        // With FIND_MODIFIERS OR-ed in, the three find actions are F3, Shift+F3 and Ctrl+F3 off
        // macOS, and Cmd+G, Cmd+Shift+G and Cmd+Ctrl+G on macOS.
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(FIND_KEY_CODE, FIND_MODIFIERS), "find-next")); //NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(FIND_KEY_CODE, FIND_MODIFIERS | KeyEvent.SHIFT_MASK), "find-previous")); //NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(FIND_KEY_CODE, FIND_MODIFIERS | KeyEvent.CTRL_MASK), "find-selection")); //NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_H, ALT_MASK | KeyEvent.SHIFT_MASK), "toggle-highlight-search")); //NOI18N
        // Menu mask+Shift+K goes to word-match-prev, while menu mask+K alone is bound further down
        // to aqua-duplicate-line.
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_K, MENU_SHORTCUT_MASK | KeyEvent.SHIFT_MASK), "word-match-prev")); //NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.SHIFT_MASK), "abbrev-expand")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ALT_MASK | KeyEvent.SHIFT_MASK), "dump-view-hierarchy")); // NOI18N
        // Menu mask with Backspace or Delete removes a whole word, e.g. Ctrl+Backspace off macOS
        // and Cmd+Backspace on macOS.
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, MENU_SHORTCUT_MASK), "remove-word-previous")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, MENU_SHORTCUT_MASK), "remove-word-next")); // NOI18N

        // Only the presence of the mrj.version property is tested, independent of PlatformUtils.
        // When it is set, Command+arrows move to the line and document ends and
        // Command+Shift+arrows select up to them.
        if (System.getProperty("mrj.version") != null) {
            keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.META_MASK), "caret-end-line")); // NOI18N
            keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.META_MASK), "caret-begin-line")); // NOI18N
            keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.META_MASK), "caret-begin")); // NOI18N
            keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.META_MASK), "caret-end")); // NOI18N
            keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.META_MASK | KeyEvent.SHIFT_MASK), "selection-end")); // NOI18N
            keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.META_MASK | KeyEvent.SHIFT_MASK), "selection-begin")); // NOI18N
            keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.META_MASK | KeyEvent.SHIFT_MASK), "selection-end-line")); // NOI18N
            keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.META_MASK | KeyEvent.SHIFT_MASK), "selection-begin-line")); // NOI18N
        }

        // Completion and goto use the raw CTRL_MASK, so they stay Ctrl+Space and Ctrl+G on macOS
        // too, where Cmd+G is already taken by find-next.
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK), "completion-show")); // NOI18N
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK), "goto")); // NOI18N

        // ESC
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), ClearFindAction.DEFAULT_NAME));

        // Shift+Delete and menu mask+K are bound to the aqua-cut-line-action and
        // aqua-duplicate-line action names.
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, KeyEvent.SHIFT_MASK), "aqua-cut-line-action"));
        keyBindings.add(new MultiKeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_K, MENU_SHORTCUT_MASK), "aqua-duplicate-line"));
        return keyBindings;
    }
}
