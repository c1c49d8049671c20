/*
 * Keeps the backup dialog's continue-on-error checkbox enabled only while its checksum checkbox is
 * selected, and re-checks this on each action event from the toggle.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Class for the checksum checkbox toggle
class ChecksumToggleListener implements ActionListener
{
  final BackupDatabaseDialog owner;

  ChecksumToggleListener(BackupDatabaseDialog dialog)
  {
    owner = dialog;
  }

  public void actionPerformed(ActionEvent evt)
  {
    if (owner.checksumCheck.isSelected())
    {
      owner.continueOnErrorCheck.setEnabled(true);
    }
    else
    {
      owner.continueOnErrorCheck.setEnabled(false);
    }
  }
}
