/*
 * Forwards the backup dialog button's action to showFileSelectDialog on the dialog passed at
 * construction; the event itself is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Select Files of the backup dialog: opens the file and filegroup chooser.
 */
class ReloadActionListener implements ActionListener
{
   final BackupDatabaseDialog target;

   ReloadActionListener(BackupDatabaseDialog target)
   {
      this.target = target;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      target.showFileSelectDialog();
   }
}
