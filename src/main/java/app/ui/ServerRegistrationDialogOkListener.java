/*
 * Plain-listener counterpart of ServerRegistrationDialogOkAction. Both end in the same onOk call,
 * so a button and a key confirm the dialog the same way.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button to the dialog's onOk and keeps no state of its own.
 */
class ServerRegistrationDialogOkListener
    implements ActionListener {
  final ServerRegistrationDialog dialog;

  ServerRegistrationDialogOkListener(ServerRegistrationDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.onOk();
  }
}
