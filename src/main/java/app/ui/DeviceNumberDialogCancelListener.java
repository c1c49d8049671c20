/*
 * Action listener that calls cancel on its DeviceNumberDialog each time the control it is attached
 * to fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the device number dialog whenever the attached control fires.
 */
class DeviceNumberDialogCancelListener implements ActionListener {
    final DeviceNumberDialog dialog;

    DeviceNumberDialogCancelListener(DeviceNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        this.dialog.cancel();
    }
}
