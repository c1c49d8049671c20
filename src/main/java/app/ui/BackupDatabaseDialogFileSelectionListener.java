/*
 * Keeps one BackupDatabaseDialog. The file selection refresh runs first and is followed by the
 * same backup name update that the backup type listener makes.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the file selection controls before the backup name, on every action.
 */
class BackupDatabaseDialogFileSelectionListener implements ActionListener
{
   final BackupDatabaseDialog target;


   BackupDatabaseDialogFileSelectionListener(BackupDatabaseDialog target)
   {
      this.target = target;
   }


   @Override
   public void actionPerformed(ActionEvent e)
   {
      target.updateFileSelectionControls();
      target.updateBackupName();
   }
}
