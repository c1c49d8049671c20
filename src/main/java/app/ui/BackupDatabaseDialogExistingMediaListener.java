/*
 * Action listener that calls updateMediaSetControls on its dialog for any event.
 * BackupDatabaseDialogNewMediaListener makes the same call.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupDatabaseDialogExistingMediaListener implements ActionListener
{
   final BackupDatabaseDialog host;

   BackupDatabaseDialogExistingMediaListener(BackupDatabaseDialog dialog)
   {
      host = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent ev)
	{
		host.updateMediaSetControls();
	}
}
