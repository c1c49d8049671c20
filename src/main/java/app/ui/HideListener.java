/*
 * Action listener that asks the license key dialog to confirm deactivation, always passing false.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideListener implements ActionListener {

  final LicenseKeyDialog panel;

  HideListener(LicenseKeyDialog panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    panel.confirmDeactivate(false);
  }
}
