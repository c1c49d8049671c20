/*
 * Forwards every action event it receives to the owning dialog's cancel handler, ignoring the
 * event itself.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionOwnerListener
implements ActionListener {
    final DeviceSelectionDialog owner;

    /**
     * The dialog is stored unchecked, so a null owner fails only when an action fires.
     */
    ActionOwnerListener(DeviceSelectionDialog backupDeviceDialog) {
        this.owner = backupDeviceDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.onCancel();
    }
}
