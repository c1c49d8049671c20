/*
 * Swing Copy action that remembers the latest diagram selection and its DatabaseDialect. When
 * invoked, it hands both to GraphClipboard, and it is enabled only while that selection holds at
 * least one object.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Copies the current diagram selection to GraphClipboard. It stays disabled until setSelection
 * receives a non-empty array.
 */
public class DiagramCopyAction extends AbstractAction {
   private DatabaseDialect selection;
   private Object[] selectedObjects;

   public DiagramCopyAction() {
      super(Messages.get("ERCopyAction.menu.copy", "Copy"));
      this.setEnabled(false);
   }

   public void setSelection(DatabaseDialect selection, Object[] selectedObjects) {
      this.selection = selection;
      this.selectedObjects = selectedObjects;
      // A null or empty array disables the action.
      this.setEnabled(this.selectedObjects != null && this.selectedObjects.length > 0);
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // Whatever setSelection last stored goes to the clipboard, together with the dialect, so a
      // paste can tell which database platform the cells came from.
      GraphClipboard.setSelection(this.selection, this.selectedObjects);
   }
}
