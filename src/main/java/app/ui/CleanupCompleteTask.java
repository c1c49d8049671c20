/*
 * Closes the cleanup status dialog and, when a result message was given, shows it in an
 * information box titled Cleanup over the dialog's frame.
 */
package app.ui;

import javax.swing.JOptionPane;

class CleanupCompleteTask implements Runnable {

 final String message;
 final CleanupStatusDialog dialog;

 CleanupCompleteTask(CleanupStatusDialog pDialog, String message) {
  this.dialog = pDialog;
  this.message = message;
 }

 @Override
 public void run() {
  dialog.dispose();

  // A null message closes the dialog without any popup.
  if (message != null) {
   DialogUtils.showMessageWithTitle(dialog.frame, message, Messages.get(
    "CleanupStatusDialog.OptionPaneTitle-Cleanup", "Cleanup"),
    JOptionPane.INFORMATION_MESSAGE);
  }
 }
}
