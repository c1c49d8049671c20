/*
 * Listener behind the permissions panel's legend button.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

///////////////////////////////////////
// Internal Listener Class

class PermissionsPanelOpenLegendListener implements ActionListener {
  final PermissionsPanel panel;

  PermissionsPanelOpenLegendListener( PermissionsPanel panel ) {
    this.panel = panel;
  }

  /**
   * Each click builds a new LegendDialog over panel.host, and nothing is kept between clicks.
   */
  public void actionPerformed(java.awt.event.ActionEvent e) {
    // Uses panel.host as the dialog's parent. The true flag is passed as given.
    LegendDialog dialog = new LegendDialog( panel.host, true );
    dialog.setVisible( true );
  }
}
