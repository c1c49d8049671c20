/*
 * Sends every button press to the owning name-link dialog's onCancel, and never reads the event
 * itself.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NameLinkDialogCancelListener implements ActionListener {

  NameLinkDialogCancelListener(NameLinkDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The button acts the same as cancelling the dialog.
    owner.onCancel();
  }

  final NameLinkDialog owner;

}
