/*
 * Attached to BackupToDeviceDialog's complete-backup radio, it disables the dialog's file field
 * and browse button on each action; only the file radio's listener turns them back on.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupToDeviceDialogCompleteRadioListener
    implements ActionListener
{
    final BackupToDeviceDialog dialog;

    BackupToDeviceDialogCompleteRadioListener(BackupToDeviceDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        // Only disables the dialog's file input when the bound control fires.
        dialog.setFileEnabled(false);
    }
}
