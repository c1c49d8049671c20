/*
 * Keeps no state besides the dialog, so one instance may serve several sources, each of which ends
 * in onOk.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The save-as-HTML dialog's OK button: checks and saves through onOk, as SaveHtmlDialogCancelListener
 * cancels through onCancel.
 */
class SaveHtmlDialogOkListener implements ActionListener {

   final SaveHtmlDialog dialog;

   SaveHtmlDialogOkListener(SaveHtmlDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      dialog.onOk();
   }
}
