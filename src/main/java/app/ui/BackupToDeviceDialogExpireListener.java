/*
 * Each action passes expireCheck's current state to setExpireEnabled, which then enables only the
 * input of the selected after or on radio.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns the expire settings on or off to match expireCheck.
 */
class BackupToDeviceDialogExpireListener implements ActionListener {
  final BackupToDeviceDialog panel;

  BackupToDeviceDialogExpireListener(BackupToDeviceDialog dialog) {
    panel = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    panel.setExpireEnabled(panel.expireCheck.isSelected());
  }
}
