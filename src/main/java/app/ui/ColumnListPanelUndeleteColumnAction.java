package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu or button action that inserts a new column before the panel's selected row.
 */
class ColumnListPanelUndeleteColumnAction extends AbstractAction {
   final ColumnListPanel dialog;

   ColumnListPanelUndeleteColumnAction(ColumnListPanel dialog, String text) {
      super(text);
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.dialog.insertColumn();
   }
}
