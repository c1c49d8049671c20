/*
 * Action listener that asks its BackupDatabaseDialog to remove the selected device. Which device
 * that is, and what happens with no selection, are left to the dialog's removeSelectedDevice.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupDatabaseDialogRemoveDeviceListener implements ActionListener
{
  final BackupDatabaseDialog dialog;

  /**
   * Constructor for BackupDatabaseDialogRemoveDeviceListener.
   * 
   * @param dialog
   */
  BackupDatabaseDialogRemoveDeviceListener(BackupDatabaseDialog dialog)
  {
    this.dialog = dialog;
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // The event details are ignored. Every action on the source runs removeSelectedDevice.
    dialog.removeSelectedDevice();
  }
}
