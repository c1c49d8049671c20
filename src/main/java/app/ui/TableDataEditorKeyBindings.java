package app.ui;

import javax.swing.KeyStroke;

public class TableDataEditorKeyBindings extends MenuActionBase {
   private static TableDataEditorKeyBindings instance;

   /**
    * Created on the first call, and every later call returns that same instance.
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
      // binding fires on key press. Here 82 is R with the menu shortcut mask.
      this.putBinding(DataEditorMenu.REFRESH, Messages.get("TEKeyBindings.FileRefresh", "File: Refresh"), true, KeyStroke.getKeyStroke(82, this.menuShortcutMask, false));
      this.putBinding(DataEditorMenu.SAVE_REFRESH, Messages.get("TEKeyBindings.FileSaveRefresh", "File: Save & Refresh"), true, KeyStroke.getKeyStroke(83, this.menuShortcutMask, false));
      this.putBinding(DataEditorMenu.SAVE_CHANGES, Messages.get("TEKeyBindings.FileSaveChanges", "File: Save Changes"), true, KeyStroke.getKeyStroke(84, this.menuShortcutMask, false));
      // Modifier 1 adds Shift, so this is shortcut+Shift+S. Plain shortcut+S is already Save &
      // Refresh.
      this.putBinding(DataEditorMenu.SAVE_SCRIPT, Messages.get("TEKeyBindings.FileSaveScript", "File: Save Script"), true, KeyStroke.getKeyStroke(83, this.menuShortcutMask | 1, false));
      // Uses the close key inherited from the base class instead of building one here.
      this.putBinding(DataEditorMenu.CLOSE_WINDOW, Messages.get("TEKeyBindings.FileClose", "File: Close"), false, this.closeKey);
      // 155 is Insert with no modifiers.
      this.putBinding(DataEditorMenu.INSERT_ROW_BEFORE, Messages.get("TEKeyBindings.EditInsertRowBefore", "Edit: Insert Row Before Selected"), true, KeyStroke.getKeyStroke(155, 0, false));
      // Listed with no keystroke, so a user can assign one later.
      this.addUnboundBinding(DataEditorMenu.INSERT_ROW, Messages.get("TEKeyBindings.EditInsertRowAfter", "Edit: Insert Row After Selected"));
      // 127 is Delete and modifier 2 is Ctrl. The unmodified Delete key is taken by Set Cell to
      // NULL.
      this.putBinding(DataEditorMenu.DELETE_ROW, Messages.get("TEKeyBindings.EditDeleteRow", "Edit: Delete Row"), true, KeyStroke.getKeyStroke(127, 2, false));
      this.putBinding(DataEditorMenu.CLONE_ROW, Messages.get("TEKeyBindings.EditCloneSelectedRows", "Edit: Clone Selected Rows"), true, KeyStroke.getKeyStroke(86, this.menuShortcutMask | 1, false));
      this.putBinding(DataEditorMenu.HIGHLIGHT_COLUMN, Messages.get("TEKeyBindings.EditHighlightCurrentColumn", "Edit: Highlight Current Column"), true, KeyStroke.getKeyStroke(75, this.menuShortcutMask | 1, false));
      this.putBinding(DataEditorMenu.HIGHLIGHT_ROW, Messages.get("TEKeyBindings.EditHighlightCurrentRow", "Edit: Highlight Current Row"), true, KeyStroke.getKeyStroke(82, this.menuShortcutMask | 1, false));
      // Modifier 8 is Alt, so this is shortcut+Alt+A.
      this.putBinding(DataEditorMenu.FORMAT_AUTOFIT, Messages.get("TEKeyBindings.EditAutoFitColumnWidth", "Edit: AutoFit Column Width"), true, KeyStroke.getKeyStroke(65, this.menuShortcutMask | 8, false));
      // Find bindings differ by platform. On macOS, Find Next and Find Previous use shortcut+G and
      // shortcut+Shift+G. Elsewhere they use F3 (114) and Shift+F3.
      if (PlatformUtils.isMacOs()) {
         this.putBinding(DataEditorMenu.FIND, Messages.get("TEKeyBindings.OSX-EditFind", "Edit: Find"), true, KeyStroke.getKeyStroke(70, this.menuShortcutMask, false));
         this.putBinding(DataEditorMenu.FIND_NEXT, Messages.get("TEKeyBindings.OSX-EditFindNext", "Edit: Find Next"), true, KeyStroke.getKeyStroke(71, this.menuShortcutMask, false));
         this.putBinding(DataEditorMenu.FIND_PREVIOUS, Messages.get("TEKeyBindings.OSX-EditFindPrevious", "Edit: Find Previous"), true, KeyStroke.getKeyStroke(71, this.menuShortcutMask | 1, false));
         this.putBinding(DataEditorMenu.FIND_REPLACE, Messages.get("TEKeyBindings.OSX-EditFindReplace", "Edit: Find and Replace"), true, KeyStroke.getKeyStroke(72, this.menuShortcutMask | 1, false));
         this.putBinding(DataEditorMenu.FILL_DOWN, Messages.get("TEKeyBindings.OSX-EditFillDown", "Edit: Fill Down"), true, KeyStroke.getKeyStroke(68, this.menuShortcutMask | 1, false));
         this.putBinding(DataEditorMenu.FILL_RIGHT, Messages.get("TEKeyBindings.OSX-EditFillRight", "Edit: Fill Right"), true, KeyStroke.getKeyStroke(82, this.menuShortcutMask | 8, false));
      } else {
         this.putBinding(DataEditorMenu.FIND, Messages.get("TEKeyBindings.EditFind", "Edit: Find"), true, KeyStroke.getKeyStroke(70, this.menuShortcutMask, false));
         this.putBinding(DataEditorMenu.FIND_NEXT, Messages.get("TEKeyBindings.EditFindNext", "Edit: Find Next"), true, KeyStroke.getKeyStroke(114, 0, false));
         this.putBinding(DataEditorMenu.FIND_PREVIOUS, Messages.get("TEKeyBindings.EditFindPrevious", "Edit: Find Previous"), true, KeyStroke.getKeyStroke(114, 1, false));
         this.putBinding(DataEditorMenu.FIND_REPLACE, Messages.get("TEKeyBindings.EditFindReplace", "Edit: Find and Replace"), true, KeyStroke.getKeyStroke(72, this.menuShortcutMask, false));
         // Fill Down uses shortcut+Alt here but shortcut+Shift on macOS.
         this.putBinding(DataEditorMenu.FILL_DOWN, Messages.get("TEKeyBindings.EditFillDown", "Edit: Fill Down"), true, KeyStroke.getKeyStroke(68, this.menuShortcutMask | 8, false));
         this.putBinding(DataEditorMenu.FILL_RIGHT, Messages.get("TEKeyBindings.EditFillRight", "Edit: Fill Right"), true, KeyStroke.getKeyStroke(82, this.menuShortcutMask | 8, false));
      }

      this.addUnboundBinding(DataEditorMenu.FILL_UP, Messages.get("TEKeyBindings.EditFillUp", "Edit: Fill Up"));
      this.addUnboundBinding(DataEditorMenu.FILL_LEFT, Messages.get("TEKeyBindings.EditFillLeft", "Edit: Fill Left"));
      this.putBinding(DataEditorMenu.CLEAR_CHANGES, Messages.get("TEKeyBindings.EditClearChanges", "Edit: Clear Changes"), true, KeyStroke.getKeyStroke(90, this.menuShortcutMask | 8, false));
      this.putBinding(DataEditorMenu.CLEAR_DELETE, Messages.get("TEKeyBindings.EditClearSelectedDeletedRows", "Edit: Clear Selected Deleted Row(s)"), true, KeyStroke.getKeyStroke(69, this.menuShortcutMask | 8, false));
      this.putBinding(DataEditorMenu.CLEAR_CELL, Messages.get("TEKeyBindings.EditClearCellChanges", "Edit: Clear Cell Changes"), true, KeyStroke.getKeyStroke(89, this.menuShortcutMask | 8, false));
      this.putBinding(DataEditorMenu.SET_NULL, Messages.get("TEKeyBindings.EditSetCellToNull", "Edit: Set Cell to NULL"), true, KeyStroke.getKeyStroke(127, 0, false));
      this.putBinding(DataEditorMenu.INSERT_DATETIME, Messages.get("TEKeyBindings.EditInsertCurrentDateTime", "Edit: Insert Current Date/Time"), true, KeyStroke.getKeyStroke(84, this.menuShortcutMask | 8, false));
      this.putBinding(DataEditorMenu.INSERT_DATEONLY, Messages.get("TEKeyBindings.EditInsertCurrentDateOnly", "Edit: Insert Current Date Only"), true, KeyStroke.getKeyStroke(84, this.menuShortcutMask | 1, false));
      this.putBinding(DataEditorMenu.EDIT_IN_EDITOR, Messages.get("TEKeyBindings.EditEditInWindow", "Edit: Edit In Window"), true, KeyStroke.getKeyStroke(87, this.menuShortcutMask | 8, false));
      // On macOS, tab switching uses Ctrl (2) with Right (39) or Left (37). Elsewhere it uses Alt
      // (8).
      if (PlatformUtils.isMacOs()) {
         this.putBinding(DataEditorMenu.NEXT_TAB, Messages.get("TEKeyBindings.OSX-WindowNextTab", "Window: Next Tab"), true, KeyStroke.getKeyStroke(39, 2, false));
         this.putBinding(DataEditorMenu.PREVIOUS_TAB, Messages.get("TEKeyBindings.OSX-WindowPreviousTab", "Window: Previous Tab"), true, KeyStroke.getKeyStroke(37, 2, false));
         this.putBinding(DataEditorMenu.FOCUS_MAX, Messages.get("TEKeyBindings.OSX-WindowFocusMaxResults", "Window: Focus Max Results"), true, KeyStroke.getKeyStroke(77, this.menuShortcutMask | 8, false));
         // Modifier 10 is Ctrl+Alt (2|8) and 123 is F12. This binding matches the one in the other
         // branch.
         this.putBinding(DataEditorMenu.PREV_PANEL, Messages.get("TEKeyBindings.OSX-WindowShowPreviewPanel", "Window: Show/Hide Preview Panel"), true, KeyStroke.getKeyStroke(123, 10, false));
      } else {
         this.putBinding(DataEditorMenu.NEXT_TAB, Messages.get("TEKeyBindings.WindowNextTab", "Window: Next Tab"), true, KeyStroke.getKeyStroke(39, 8, false));
         this.putBinding(DataEditorMenu.PREVIOUS_TAB, Messages.get("TEKeyBindings.WindowPreviousTab", "Window: Previous Tab"), true, KeyStroke.getKeyStroke(37, 8, false));
         this.putBinding(DataEditorMenu.FOCUS_MAX, Messages.get("TEKeyBindings.WindowFocusMaxResults", "Window: Focus Max Results"), true, KeyStroke.getKeyStroke(77, this.menuShortcutMask | 8, false));
         this.putBinding(DataEditorMenu.PREV_PANEL, Messages.get("TEKeyBindings.WindowShowPreviewPanel", "Window: Show/Hide Preview Panel"), true, KeyStroke.getKeyStroke(123, 10, false));
      }

      // 8 is Backspace, so Cancel is shortcut+Alt+Backspace.
      this.putBinding(DataEditorMenu.QUERY_CANCEL, Messages.get("TEKeyBindings.GeneralCancel", "General: Cancel"), true, KeyStroke.getKeyStroke(8, this.menuShortcutMask | 8, false));
   }
}
