package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to BackupDatabaseDialog.
 */
class BackupDatabaseDialogAddDeviceListener implements ActionListener
{
//<editor-fold defaultstate="collapsed" desc=" Fields ">
    final BackupDatabaseDialog _backupDatabaseDialog;
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Constructors ">
    BackupDatabaseDialogAddDeviceListener(BackupDatabaseDialog backupDatabaseDialog)
    {
        // Kept so every event can be forwarded to the same dialog.
        _backupDatabaseDialog = backupDatabaseDialog;
    }
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Event handlers ">
    public void actionPerformed(ActionEvent event)
    {
        // Every action event opens the device list, whatever its source or command string.
        _backupDatabaseDialog.showDeviceListDialog();
    }
//</editor-fold>
}
