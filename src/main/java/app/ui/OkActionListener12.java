package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button to the dialog's onOk and keeps no state of its own.
 */
class OkActionListener12
    implements ActionListener {
  final ServerRegistrationDialog dialog;

  OkActionListener12(ServerRegistrationDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.onOk();
  }
}
