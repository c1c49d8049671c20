/*
 * Registered on initCheck. Each action reads the box's current state and passes it to
 * setInitEnabled, which switches the media-set name and description labels and fields together.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps the dialog's init controls enabled only while the init checkbox is selected.
 */
class BackupToDeviceDialogInitListener implements ActionListener {

    final BackupToDeviceDialog dialog;

    BackupToDeviceDialogInitListener(BackupToDeviceDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.setInitEnabled(dialog.initCheck.isSelected());
    }
}
