/*
 * Sends every action event to the owning RemoteDirBrowseDialog's onCancel, so any component wired
 * to it cancels that dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener { 
  final RemoteDirBrowseDialog owner;
  ActionForwarder(final RemoteDirBrowseDialog owner){
    this.owner = owner;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    owner.onCancel();
  }
}
