/*
 * Action listener that makes its DialogHost remove its detail on each event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogHostRemoveDetailListener implements ActionListener {

  DialogHostRemoveDetailListener(DialogHost owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Refreshing here only clears the detail through removeDetail.
    owner.removeDetail();
  }

  /**
   * Assigned in the constructor; declaring it after the methods does not change when it is
   * initialized.
   */
  final DialogHost owner;

}
