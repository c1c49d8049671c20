package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadActionListener5 implements ActionListener {
  final BackupDatabaseDialog owner;

  ReloadActionListener5( BackupDatabaseDialog thisObj ) {
    this.owner = thisObj;
  }

  /**
   * Any action on the attached control refreshes the dialog's expiration controls.
   */
  public void actionPerformed( ActionEvent e ) {
    owner.updateExpirationControls();
  }
}
