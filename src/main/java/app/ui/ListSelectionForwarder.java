package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionForwarder implements ListSelectionListener {
  ListSelectionForwarder(AttachDatabaseDialog aThis) {
    this.target = aThis;
  }

  final AttachDatabaseDialog target;

  @Override
  public void valueChanged(ListSelectionEvent e) {
    target.updateRemoveFileState();
  }
}
