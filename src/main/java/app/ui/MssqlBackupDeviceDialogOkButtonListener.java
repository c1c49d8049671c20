/*
 * Connects the OK button of the backup device dialog to its onOk method. The dialog is fixed at
 * construction, and the event's details are never read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the button's action to the dialog's onOk handler.
 */
class MssqlBackupDeviceDialogOkButtonListener implements ActionListener {
    final MssqlBackupDeviceDialog dialog;

    MssqlBackupDeviceDialogOkButtonListener(MssqlBackupDeviceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onOk();
    }
}
