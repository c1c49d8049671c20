package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener2 implements ActionListener {
	  final BackupDatabaseDialog owner;

	  /** of BackupDatabaseDialog */
	  ReloadListener2(BackupDatabaseDialog dialog) {
	    owner = dialog;
	  }

	  public void actionPerformed(ActionEvent e) {
	    owner.updateTransactionLogControls();
	    owner.updateBackupName();
	  }
	}
