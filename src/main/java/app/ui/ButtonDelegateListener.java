/*
 * Action listener that sends every action event, whatever its source or command, to the dialog's
 * confirmClose method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonDelegateListener implements ActionListener {
   final ScriptGeneratorDialog dialog;

   ButtonDelegateListener(final ScriptGeneratorDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      dialog.confirmClose();
   }
}
