/*
 * Forwards every action event it receives to the owning backup dialog's showDeviceContents,
 * without looking at the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionCallbackListener implements ActionListener {

    /**
     * The dialog given at construction; being final, it cannot be repointed.
     */
    final BackupDatabaseDialog owner;

    ActionCallbackListener(final BackupDatabaseDialog dialog) {
        owner = dialog;
    }

    /** Invoked when an action occurs. */
    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.showDeviceContents();
    }
}
