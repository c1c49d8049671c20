/*
 * Calls selectAll on the CheckAllPanel it was built with, so a button or menu item can drive that
 * panel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckAllPanelSelectAllListener implements ActionListener {

  final CheckAllPanel target;

  CheckAllPanelSelectAllListener(CheckAllPanel target) {
    this.target = target;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Any action event selects all, whatever its source.
    target.selectAll();
  }

}
