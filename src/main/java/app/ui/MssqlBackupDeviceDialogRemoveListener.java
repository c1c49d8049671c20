/*
 * Keeps only the owning dialog, set once in the constructor. Whether anything is selected is left
 * to the dialog's removeSelectedDevice, because the listener checks nothing before calling it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Remove button of the backup device dialog: drops the selected device from the list.
 */
class MssqlBackupDeviceDialogRemoveListener implements ActionListener {
    final MssqlBackupDeviceDialog owner;

    MssqlBackupDeviceDialogRemoveListener(MssqlBackupDeviceDialog dialog) {
        owner = dialog;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.removeSelectedDevice();
    }
}
