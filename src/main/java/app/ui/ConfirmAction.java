package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmAction extends AbstractAction {
   final ColumnListPanel panel;

   ConfirmAction(ColumnListPanel panel, String name) {
      super(name);
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Always calls moveSelection with true, whatever the event.
      this.panel.moveSelection(true);
   }
}
