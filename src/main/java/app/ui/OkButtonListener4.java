package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button's action to the dialog's onOk.
 */
class OkButtonListener4 implements ActionListener {
   final ServiceBrowserDialog dialog;

   OkButtonListener4(ServiceBrowserDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      this.dialog.onOk();
   }
}
