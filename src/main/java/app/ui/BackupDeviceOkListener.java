/*
 * Forwards every action event it receives to the dialog's onOk method and ignores the event's
 * contents.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupDeviceOkListener implements ActionListener {
  final DeviceSelectionDialog dialog;

  BackupDeviceOkListener(DeviceSelectionDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    this.dialog.onOk();
  }
}
