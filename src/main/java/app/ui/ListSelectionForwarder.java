/*
 * Sends every list selection change to the host's updateRemoveFileState and ignores the event's
 * contents.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionForwarder implements ListSelectionListener {
  ListSelectionForwarder(DialogHost aThis) {
    this.target = aThis;
  }

  final DialogHost target;

  @Override
  public void valueChanged(ListSelectionEvent e) {
    target.updateRemoveFileState();
  }
}
