/*
 * Ties a control to BackupDatabaseDialog.updateMediaNameControl. One instance serves one dialog,
 * because the reference is final and set at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupDatabaseDialogMediaNameCheckListener implements ActionListener {

    final BackupDatabaseDialog owner;

    BackupDatabaseDialogMediaNameCheckListener(BackupDatabaseDialog owner) {

        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Each action only refreshes the media name control on the owner.
        owner.updateMediaNameControl();
    }
}
