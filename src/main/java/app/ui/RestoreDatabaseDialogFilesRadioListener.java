/*
 * Holds one RestoreDatabaseDialog, set once at construction. It makes the same
 * onRestoreTypeChanged call as the database and log radio listeners, so all three lead into one
 * update path in the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards action events to the restore-database dialog. */
class RestoreDatabaseDialogFilesRadioListener implements ActionListener {
  /** Parent dialog. */
  final RestoreDatabaseDialog target;

  RestoreDatabaseDialogFilesRadioListener(final RestoreDatabaseDialog target) {
    this.target = target;
  }

  /**
   * Notifies the dialog of the action.
   * @param e User input event.
   */
  @Override
  public void actionPerformed(final ActionEvent e) {
    // Any action from the source is treated as a restore-type change; the event itself is not
    // read.
    this.target.onRestoreTypeChanged();
  }
}
