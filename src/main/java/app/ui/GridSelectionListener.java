/*
 * Reloads the dialog host's details on every selection event, including those still marked as
 * adjusting.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class GridSelectionListener implements ListSelectionListener {
  final DialogHost owner;

  GridSelectionListener(DialogHost owner) {
    this.owner = owner;
  }

  public void valueChanged(ListSelectionEvent e) {
    owner.loadDetails();
  }
}
