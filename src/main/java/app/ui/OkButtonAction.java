/*
 * Forwards a button click to the ping dialog's onOk method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonAction implements ActionListener {

   final PingDialog dialog;

   OkButtonAction(PingDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      dialog.onOk();
   }
}
