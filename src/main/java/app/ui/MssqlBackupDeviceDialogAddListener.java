/*
 * Holds only the owning backup device dialog, fixed at construction. All device state and the
 * choosing logic stay in that dialog, and the listener adds no checks of its own.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the owner's chooseDeviceToAdd and ignores the event itself.
 */
class MssqlBackupDeviceDialogAddListener implements ActionListener {
    final MssqlBackupDeviceDialog owner;

    MssqlBackupDeviceDialogAddListener(MssqlBackupDeviceDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.chooseDeviceToAdd();
    }
}
