/*
 * Keeps the owning permission dialog in a final field set at construction, so each action it
 * receives calls back into that same dialog's refreshObjects.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to the owner's refreshObjects and ignores the event details.
 */
class ObjectPermissionDialogRefreshObjectsListener implements ActionListener {
  ObjectPermissionDialogRefreshObjectsListener(final ObjectPermissionDialog owner) {
    this.owner=owner;
  }
  final ObjectPermissionDialog owner;

  public void actionPerformed(final ActionEvent e) {
    owner.refreshObjects();
  }
}
