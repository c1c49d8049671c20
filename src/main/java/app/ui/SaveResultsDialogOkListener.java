/*
 * Action listener that hands each OK event to the save results dialog's onOk and does nothing
 * else.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The button press runs the save-results dialog's onOk().
 */
class SaveResultsDialogOkListener implements ActionListener {
  /**
   * The dialog whose onOk runs.
   */
  final SaveResultsDialog dialog;

  SaveResultsDialogOkListener(SaveResultsDialog saveResultsDialog) {
    dialog = saveResultsDialog;
  }

  public void actionPerformed(ActionEvent event) {
    dialog.onOk();
  }
}
