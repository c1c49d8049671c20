/*
 * Connects a filter control of the commit dialog to applyFilters. The target is set in the
 * constructor and never changes afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Re-applies the dialog's filters on any action, ignoring the event.
 */
class AbstractCommitDialogFilterListener implements ActionListener {
  AbstractCommitDialogFilterListener(AbstractCommitDialog aThis) {
    this.target = aThis;
  }

  final AbstractCommitDialog target;

  @Override
  public void actionPerformed(ActionEvent e) {
    target.applyFilters();
  }
}
