/*
 * Action listener that closes its legend dialog by disposing it whenever the action fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisposeListener implements ActionListener {

  final LegendDialog dialog;

  DisposeListener(LegendDialog t) {
    this.dialog = t;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    this.dialog.dispose();
  }

}
