/*
 * Keeps one BackupDatabaseDialog. Unlike BackupDatabaseDialogExpireListener, it calls
 * updateExpirationControls without checking the expire box first.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupDatabaseDialogExpireAfterListener implements ActionListener {
  final BackupDatabaseDialog owner;

  BackupDatabaseDialogExpireAfterListener( BackupDatabaseDialog thisObj ) {
    this.owner = thisObj;
  }

  /**
   * Any action on the attached control refreshes the dialog's expiration controls.
   */
  public void actionPerformed( ActionEvent e ) {
    owner.updateExpirationControls();
  }
}
