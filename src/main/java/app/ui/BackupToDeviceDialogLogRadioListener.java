/*
 * Attached to the transaction-log radio of BackupToDeviceDialog, it holds that dialog from
 * construction on. Like the complete and differential listeners, it disables the file field and
 * browse button on each action, and the file radio's listener re-enables them.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupToDeviceDialogLogRadioListener implements ActionListener {

    /**
     * Owner dialog.
     */
    final BackupToDeviceDialog owner;

    /**
     * This method saves the reference to a dialog.
     *
     * @param owner the target dialog.
     */
    BackupToDeviceDialogLogRadioListener(BackupToDeviceDialog owner) {
        super();
        this.owner = owner;
    }

    /**
     * Disables the file controls of the owner dialog.
     *
     * @param e the associated event.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Only disables the owner's file controls; this listener does not close or dispose the
        // dialog.
        owner.setFileEnabled(false);
    }
}
