/*
 * Listener twin of SaveHtmlDialogCancelAction for components that take an ActionListener; both end
 * in the same onCancel call.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveHtmlDialogCancelListener implements ActionListener {

   final SaveHtmlDialog dialog;

   SaveHtmlDialogCancelListener(SaveHtmlDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Any action from the source cancels the dialog through onCancel.
    */
   public void actionPerformed(ActionEvent e) {
      dialog.onCancel();
   }
}
