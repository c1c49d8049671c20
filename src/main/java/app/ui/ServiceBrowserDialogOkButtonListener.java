/*
 * Listener that confirms the service browser dialog: every action event, whatever its source or
 * details, calls the dialog's onOk.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button's action to the dialog's onOk.
 */
class ServiceBrowserDialogOkButtonListener implements ActionListener {
   final ServiceBrowserDialog dialog;

   ServiceBrowserDialogOkButtonListener(ServiceBrowserDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      this.dialog.onOk();
   }
}
