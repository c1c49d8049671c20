/*
 * Action listener that calls onOk of the DeviceSelectionDialog it holds, for every event it
 * receives.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK button clicks to the device selection dialog's onOk.
 */
class DeviceSelectionDialogOkButtonListener implements ActionListener {
    DeviceSelectionDialogOkButtonListener(DeviceSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        dialog.onOk();
    }

    final DeviceSelectionDialog dialog;
}
