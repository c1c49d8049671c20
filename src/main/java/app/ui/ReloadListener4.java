package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener4 implements ActionListener
{
   final BackupDatabaseDialog host;

   ReloadListener4(BackupDatabaseDialog dialog)
   {
      host = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent ev)
	{
		host.updateMediaSetControls();
	}
}
