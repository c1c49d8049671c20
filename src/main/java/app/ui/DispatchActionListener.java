/*
 * Forwards every action event to the backup dialog so it refreshes its expiration controls; the
 * event itself is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DispatchActionListener implements ActionListener
{
  final BackupDatabaseDialog owner;
  
  DispatchActionListener(BackupDatabaseDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent arg0)
  {
    owner.updateExpirationControls();
  }
}
