/*
 * Forwards every action event it receives to onReplaceFind on the dialog given at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunActionListener implements ActionListener {
  final FindReplaceDialog target;

  RunActionListener(FindReplaceDialog dialog) {
    target = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    target.onReplaceFind();
  }
}
