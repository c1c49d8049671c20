package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupToDeviceDialogCompleteRadioListener
    implements ActionListener
{
    final BackupToDeviceDialog dialog;

    BackupToDeviceDialogCompleteRadioListener(BackupToDeviceDialog backupdialog2)
    {
        dialog = backupdialog2;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        // Only disables the dialog's file input when the bound control fires.
        dialog.setFileEnabled(false);
    }
}
