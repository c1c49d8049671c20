/*
 * Keeps a reference to a single RestoreDatabaseDialog and no other state; the event's source and
 * command are never read, so one instance can serve several buttons.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls onRestoreTypeChanged on every action event from the source.
 */
class RestoreDatabaseDialogDatabaseRadioListener implements ActionListener {
    final RestoreDatabaseDialog owner;

    RestoreDatabaseDialogDatabaseRadioListener(RestoreDatabaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onRestoreTypeChanged();
    }
}
