package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Remove button of the backup device dialog: drops the selected device from the list.
 */
class ForwardingActionListener5 implements ActionListener {
    final MssqlBackupDeviceDialog owner;

    ForwardingActionListener5(MssqlBackupDeviceDialog dialog) {
        owner = dialog;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.removeSelectedDevice();
    }
}
