/*
 * Action listener that makes its DeviceSelectionDialog recompute which controls are enabled, each
 * time an attached control fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Recomputes the dialog's enabled state on any action, ignoring the event.
 */
class DeviceSelectionDialogUpdateEnabledListener implements ActionListener {
  DeviceSelectionDialogUpdateEnabledListener(DeviceSelectionDialog aThis) {
    this.target = aThis;
  }

  final DeviceSelectionDialog target;

  @Override
  public void actionPerformed(ActionEvent e) {
    target.updateEnabled();
  }
}
