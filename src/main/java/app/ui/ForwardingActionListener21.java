package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Recomputes the dialog's enabled state on any action, ignoring the event.
 */
class ForwardingActionListener21 implements ActionListener {
  ForwardingActionListener21(DeviceSelectionDialog aThis) {
    this.target = aThis;
  }

  final DeviceSelectionDialog target;

  @Override
  public void actionPerformed(ActionEvent e) {
    target.updateEnabled();
  }
}
