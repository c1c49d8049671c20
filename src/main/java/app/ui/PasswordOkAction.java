/*
 * Swing action that confirms a PasswordDialog. The event is not used.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The password dialog's OK button and Enter key: accepts the entered credentials.
 */
class PasswordOkAction extends AbstractAction {
   final PasswordDialog target;

   PasswordOkAction(PasswordDialog target, String name) {
      super(name);
      this.target = target;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Takes the credentials only through onOk, and does not read the dialog's fields itself.
      this.target.onOk();
   }
}
