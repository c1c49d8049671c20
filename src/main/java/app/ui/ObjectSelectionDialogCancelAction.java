/*
 * Cancel button action; because it never sets selectedObject, showDialog keeps returning null
 * unless OK ran before.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ObjectSelectionDialogCancelAction extends AbstractAction {
   final ObjectSelectionDialog dialog;
   
   ObjectSelectionDialogCancelAction(ObjectSelectionDialog dialog, String name) {
      super(name);
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // Only disposes the dialog and does nothing else.
      dialog.dispose();
   }
}
