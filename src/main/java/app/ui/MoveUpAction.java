/*
 * Named Swing action bound to a ColumnListPanel. Each firing calls moveSelection with false and
 * leaves the move itself to the panel.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the panel's selected column up one row; Move Down is ConfirmAction.
 */
class MoveUpAction extends AbstractAction {
   final ColumnListPanel panel;

   MoveUpAction(ColumnListPanel panel, String name) {
      super(name);
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.panel.moveSelection(false);
   }
}
