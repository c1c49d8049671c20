/*
 * Swing action that cancels a PasswordDialog. The name becomes the action's label.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PasswordDialogCancelAction extends AbstractAction {
   /**
    * Final, so the action always cancels the dialog it was created for.
    */
   final PasswordDialog target;

   PasswordDialogCancelAction(PasswordDialog target, String name) {
      super(name);
      this.target = target;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Triggering this action cancels the password dialog, whatever the event.
      this.target.onCancel();
   }
}
