/*
 * Reads the dialog's expireCheck field when each event arrives. The box's state at that moment,
 * not the event, chooses between the update and the disable call.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables and refreshes the expiration controls when the expire box is checked, otherwise disables
 * them.
 */
class BackupDatabaseDialogExpireListener
  implements ActionListener
{
  final BackupDatabaseDialog dialog;

  BackupDatabaseDialogExpireListener(BackupDatabaseDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    if (dialog.expireCheck.isSelected())
    {
      dialog.updateExpirationControls();
    }
    else
    {
      dialog.disableExpirationControls();
    }
  }
}
