package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns the expire settings on or off to match expireCheck.
 */
class CheckBoxListener2 implements ActionListener {
  final BackupDialog2 panel;

  CheckBoxListener2(BackupDialog2 dialog) {
    panel = dialog;
  }

  public void actionPerformed(ActionEvent event) {
    panel.setExpireEnabled(panel.expireCheck.isSelected());
  }
}
