/*
 * Action listener bound to one BackupDatabaseDialog. It has the same effect as
 * BackupDatabaseDialogExistingMediaListener, so either media choice leads to the same
 * updateMediaSetControls call.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupDatabaseDialogNewMediaListener implements ActionListener
{
  final BackupDatabaseDialog target;

  BackupDatabaseDialogNewMediaListener(BackupDatabaseDialog target)
  {
    this.target = target;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Any action event refreshes the dialog's media set controls; the event is not inspected.
    target.updateMediaSetControls();
  }
}
