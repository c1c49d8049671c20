/*
 * Builds the table data editor's single key map, registering each editor menu action with a
 * localized label and, for most actions, a KeyStroke. All bindings are added in one fixed sequence
 * in the private constructor; the find, fill and window groups get macOS-specific keystrokes and
 * message keys, chosen by PlatformUtils.isMacOs(). Actions registered through addUnboundBinding
 * get a label but no keystroke. Every KeyStroke built here fires on key press, and most are based
 * on menuShortcutMask inherited from MenuActionBase.
 */
package app.ui;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.KeyStroke;

public class TableDataEditorKeyBindings extends MenuActionBase {
   private static TableDataEditorKeyBindings instance;

   /**
    * Creates the instance on the first call and returns that same object afterwards; since the
    * constructor is private, this is the only way to obtain one, and the binding list is built
    * only once.
    */
   public static TableDataEditorKeyBindings getInstance() {
      if (instance == null) {
         instance = new TableDataEditorKeyBindings();
      }

      return instance;
   }

   private TableDataEditorKeyBindings() {
      super("Table Data Editor");
      // Arguments are a KeyEvent code, InputEvent modifiers and onKeyRelease. False means the
      // binding fires on key press.
      this.putBinding(DataEditorMenu.REFRESH, Messages.get("TEKeyBindings.FileRefresh", "File: Refresh"), true, KeyStroke.getKeyStroke(KeyEvent.VK_R, this.menuShortcutMask, false));
      this.putBinding(DataEditorMenu.SAVE_REFRESH, Messages.get("TEKeyBindings.FileSaveRefresh", "File: Save & Refresh"), true, KeyStroke.getKeyStroke(KeyEvent.VK_S, this.menuShortcutMask, false));
      // Shortcut+T saves without refreshing; shortcut+Shift+T and shortcut+Alt+T are used further
      // down for inserting the current date only and the current date and time.
      this.putBinding(DataEditorMenu.SAVE_CHANGES, Messages.get("TEKeyBindings.FileSaveChanges", "File: Save Changes"), true, KeyStroke.getKeyStroke(KeyEvent.VK_T, this.menuShortcutMask, false));
      // Plain shortcut+S is already Save & Refresh.
      this.putBinding(DataEditorMenu.SAVE_SCRIPT, Messages.get("TEKeyBindings.FileSaveScript", "File: Save Script"), true, KeyStroke.getKeyStroke(KeyEvent.VK_S, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
      // Close uses closeKey from MenuActionBase instead of a keystroke built here, and it is the
      // only binding in this list registered with false as the third argument.
      this.putBinding(DataEditorMenu.CLOSE_WINDOW, Messages.get("TEKeyBindings.FileClose", "File: Close"), false, this.closeKey);
      // Insert alone, with no modifiers, inserts before the selection; the after-selection variant
      // on the next line has no key assigned.
      this.putBinding(DataEditorMenu.INSERT_ROW_BEFORE, Messages.get("TEKeyBindings.EditInsertRowBefore", "Edit: Insert Row Before Selected"), true, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, false));
      this.addUnboundBinding(DataEditorMenu.INSERT_ROW, Messages.get("TEKeyBindings.EditInsertRowAfter", "Edit: Insert Row After Selected"));
      // The unmodified Delete key is taken by Set Cell to NULL.
      this.putBinding(DataEditorMenu.DELETE_ROW, Messages.get("TEKeyBindings.EditDeleteRow", "Edit: Delete Row"), true, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.CTRL_MASK, false));
      // Clone uses shortcut+Shift+V, and no binding in this map uses plain shortcut+V.
      this.putBinding(DataEditorMenu.CLONE_ROW, Messages.get("TEKeyBindings.EditCloneSelectedRows", "Edit: Clone Selected Rows"), true, KeyStroke.getKeyStroke(KeyEvent.VK_V, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
      this.putBinding(DataEditorMenu.HIGHLIGHT_COLUMN, Messages.get("TEKeyBindings.EditHighlightCurrentColumn", "Edit: Highlight Current Column"), true, KeyStroke.getKeyStroke(KeyEvent.VK_K, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
      // Shortcut+Shift+R highlights the row, while plain shortcut+R refreshes and shortcut+Alt+R
      // fills right, so the three R bindings differ only in their modifiers.
      this.putBinding(DataEditorMenu.HIGHLIGHT_ROW, Messages.get("TEKeyBindings.EditHighlightCurrentRow", "Edit: Highlight Current Row"), true, KeyStroke.getKeyStroke(KeyEvent.VK_R, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
      this.putBinding(DataEditorMenu.FORMAT_AUTOFIT, Messages.get("TEKeyBindings.EditAutoFitColumnWidth", "Edit: AutoFit Column Width"), true, KeyStroke.getKeyStroke(KeyEvent.VK_A, this.menuShortcutMask | InputEvent.ALT_MASK, false));
      // On macOS, Find Next and Find Previous use shortcut+G without and with Shift, and Find and
      // Replace adds Shift to H; elsewhere they use F3, Shift+F3 and plain shortcut+H.
      if (PlatformUtils.isMacOs()) {
         // Message keys in this branch carry an OSX- prefix, so each macOS label is looked up
         // under its own key.
         this.putBinding(DataEditorMenu.FIND, Messages.get("TEKeyBindings.OSX-EditFind", "Edit: Find"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F, this.menuShortcutMask, false));
         this.putBinding(DataEditorMenu.FIND_NEXT, Messages.get("TEKeyBindings.OSX-EditFindNext", "Edit: Find Next"), true, KeyStroke.getKeyStroke(KeyEvent.VK_G, this.menuShortcutMask, false));
         this.putBinding(DataEditorMenu.FIND_PREVIOUS, Messages.get("TEKeyBindings.OSX-EditFindPrevious", "Edit: Find Previous"), true, KeyStroke.getKeyStroke(KeyEvent.VK_G, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
         this.putBinding(DataEditorMenu.FIND_REPLACE, Messages.get("TEKeyBindings.OSX-EditFindReplace", "Edit: Find and Replace"), true, KeyStroke.getKeyStroke(KeyEvent.VK_H, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
         this.putBinding(DataEditorMenu.FILL_DOWN, Messages.get("TEKeyBindings.OSX-EditFillDown", "Edit: Fill Down"), true, KeyStroke.getKeyStroke(KeyEvent.VK_D, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
         // Fill Right is shortcut+Alt+R in both branches; only its message key differs.
         this.putBinding(DataEditorMenu.FILL_RIGHT, Messages.get("TEKeyBindings.OSX-EditFillRight", "Edit: Fill Right"), true, KeyStroke.getKeyStroke(KeyEvent.VK_R, this.menuShortcutMask | InputEvent.ALT_MASK, false));
      } else {
         this.putBinding(DataEditorMenu.FIND, Messages.get("TEKeyBindings.EditFind", "Edit: Find"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F, this.menuShortcutMask, false));
         this.putBinding(DataEditorMenu.FIND_NEXT, Messages.get("TEKeyBindings.EditFindNext", "Edit: Find Next"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
         this.putBinding(DataEditorMenu.FIND_PREVIOUS, Messages.get("TEKeyBindings.EditFindPrevious", "Edit: Find Previous"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.SHIFT_MASK, false));
         this.putBinding(DataEditorMenu.FIND_REPLACE, Messages.get("TEKeyBindings.EditFindReplace", "Edit: Find and Replace"), true, KeyStroke.getKeyStroke(KeyEvent.VK_H, this.menuShortcutMask, false));
         // Fill Down uses shortcut+Alt here but shortcut+Shift on macOS.
         this.putBinding(DataEditorMenu.FILL_DOWN, Messages.get("TEKeyBindings.EditFillDown", "Edit: Fill Down"), true, KeyStroke.getKeyStroke(KeyEvent.VK_D, this.menuShortcutMask | InputEvent.ALT_MASK, false));
         this.putBinding(DataEditorMenu.FILL_RIGHT, Messages.get("TEKeyBindings.EditFillRight", "Edit: Fill Right"), true, KeyStroke.getKeyStroke(KeyEvent.VK_R, this.menuShortcutMask | InputEvent.ALT_MASK, false));
      }

      // Fill Up and Fill Left are registered for both platforms with labels only.
      this.addUnboundBinding(DataEditorMenu.FILL_UP, Messages.get("TEKeyBindings.EditFillUp", "Edit: Fill Up"));
      this.addUnboundBinding(DataEditorMenu.FILL_LEFT, Messages.get("TEKeyBindings.EditFillLeft", "Edit: Fill Left"));
      // The three Clear actions share shortcut+Alt, with Z, E and Y as their letters.
      this.putBinding(DataEditorMenu.CLEAR_CHANGES, Messages.get("TEKeyBindings.EditClearChanges", "Edit: Clear Changes"), true, KeyStroke.getKeyStroke(KeyEvent.VK_Z, this.menuShortcutMask | InputEvent.ALT_MASK, false));
      this.putBinding(DataEditorMenu.CLEAR_DELETE, Messages.get("TEKeyBindings.EditClearSelectedDeletedRows", "Edit: Clear Selected Deleted Row(s)"), true, KeyStroke.getKeyStroke(KeyEvent.VK_E, this.menuShortcutMask | InputEvent.ALT_MASK, false));
      this.putBinding(DataEditorMenu.CLEAR_CELL, Messages.get("TEKeyBindings.EditClearCellChanges", "Edit: Clear Cell Changes"), true, KeyStroke.getKeyStroke(KeyEvent.VK_Y, this.menuShortcutMask | InputEvent.ALT_MASK, false));
      this.putBinding(DataEditorMenu.SET_NULL, Messages.get("TEKeyBindings.EditSetCellToNull", "Edit: Set Cell to NULL"), true, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false));
      this.putBinding(DataEditorMenu.INSERT_DATETIME, Messages.get("TEKeyBindings.EditInsertCurrentDateTime", "Edit: Insert Current Date/Time"), true, KeyStroke.getKeyStroke(KeyEvent.VK_T, this.menuShortcutMask | InputEvent.ALT_MASK, false));
      this.putBinding(DataEditorMenu.INSERT_DATEONLY, Messages.get("TEKeyBindings.EditInsertCurrentDateOnly", "Edit: Insert Current Date Only"), true, KeyStroke.getKeyStroke(KeyEvent.VK_T, this.menuShortcutMask | InputEvent.SHIFT_MASK, false));
      // Shortcut+Alt is combined with A, D (outside macOS), R, Z, E, Y, T, W, M and Backspace in
      // this map, each a different key, so none of these combinations clash with one another.
      this.putBinding(DataEditorMenu.EDIT_IN_EDITOR, Messages.get("TEKeyBindings.EditEditInWindow", "Edit: Edit In Window"), true, KeyStroke.getKeyStroke(KeyEvent.VK_W, this.menuShortcutMask | InputEvent.ALT_MASK, false));
      // The window bindings branch again on the platform: tab switching uses Ctrl plus an arrow
      // key on macOS and Alt plus an arrow key elsewhere.
      if (PlatformUtils.isMacOs()) {
         this.putBinding(DataEditorMenu.NEXT_TAB, Messages.get("TEKeyBindings.OSX-WindowNextTab", "Window: Next Tab"), true, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.CTRL_MASK, false));
         this.putBinding(DataEditorMenu.PREVIOUS_TAB, Messages.get("TEKeyBindings.OSX-WindowPreviousTab", "Window: Previous Tab"), true, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.CTRL_MASK, false));
         // Focus Max Results is shortcut+Alt+M in both branches.
         this.putBinding(DataEditorMenu.FOCUS_MAX, Messages.get("TEKeyBindings.OSX-WindowFocusMaxResults", "Window: Focus Max Results"), true, KeyStroke.getKeyStroke(KeyEvent.VK_M, this.menuShortcutMask | InputEvent.ALT_MASK, false));
         // This binding matches the one in the other branch.
         this.putBinding(DataEditorMenu.PREV_PANEL, Messages.get("TEKeyBindings.OSX-WindowShowPreviewPanel", "Window: Show/Hide Preview Panel"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, false));
      } else {
         this.putBinding(DataEditorMenu.NEXT_TAB, Messages.get("TEKeyBindings.WindowNextTab", "Window: Next Tab"), true, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.ALT_MASK, false));
         this.putBinding(DataEditorMenu.PREVIOUS_TAB, Messages.get("TEKeyBindings.WindowPreviousTab", "Window: Previous Tab"), true, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.ALT_MASK, false));
         this.putBinding(DataEditorMenu.FOCUS_MAX, Messages.get("TEKeyBindings.WindowFocusMaxResults", "Window: Focus Max Results"), true, KeyStroke.getKeyStroke(KeyEvent.VK_M, this.menuShortcutMask | InputEvent.ALT_MASK, false));
         this.putBinding(DataEditorMenu.PREV_PANEL, Messages.get("TEKeyBindings.WindowShowPreviewPanel", "Window: Show/Hide Preview Panel"), true, KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, false));
      }

      // Cancel is registered last, outside both platform branches, as shortcut+Alt+Backspace.
      this.putBinding(DataEditorMenu.QUERY_CANCEL, Messages.get("TEKeyBindings.GeneralCancel", "General: Cancel"), true, KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, this.menuShortcutMask | InputEvent.ALT_MASK, false));
   }
}
