/*
 * Keeps a fixed reference to the properties dialog and, ignoring the event's source and command,
 * has the dialog refresh its file controls on each action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to updateAnyFileControls on the properties dialog.
 */
class DatabasePropertiesDialogFileControlsListener implements ActionListener {

  final DatabasePropertiesDialog owner;

  DatabasePropertiesDialogFileControlsListener(DatabasePropertiesDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    owner.updateAnyFileControls();
  }

}
