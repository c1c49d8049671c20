/*
 * On every action, refreshes BackupDatabaseDialog's transaction log controls and then its backup
 * name, in that order, without reading the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupDatabaseDialogBackupTypeListener implements ActionListener {
	  final BackupDatabaseDialog owner;

	  /** of BackupDatabaseDialog */
	  BackupDatabaseDialogBackupTypeListener(BackupDatabaseDialog dialog) {
	    owner = dialog;
	  }

	  public void actionPerformed(ActionEvent e) {
	    owner.updateTransactionLogControls();
	    owner.updateBackupName();
	  }
	}
