/*
 * Action listener that passes every action event on to onOk of the DeviceNumberDialog it was built
 * with.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ok button handler.
 */
class DeviceNumberDialogOkListener implements ActionListener {
    final DeviceNumberDialog owner;

    DeviceNumberDialogOkListener(DeviceNumberDialog deviceNumberDialog) {
        owner = deviceNumberDialog;
    }

    /**
     * Every action event goes to the dialog's onOk, whatever its source or command.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        owner.onOk();
    }
}
