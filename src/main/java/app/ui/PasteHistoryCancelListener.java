/*
 * Cancels the owning paste-history dialog when fired by calling its cancelDialog method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class PasteHistoryCancelListener implements ActionListener {

  final PasteHistoryDialog owner;

  PasteHistoryCancelListener(PasteHistoryDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent ae) {
    owner.cancelDialog();
  }
}
