/*
 * On every action, has the restore dialog refresh its replication state and its standby state, the
 * same pair of calls the standby listener makes.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreDatabaseDialogNoRecoveryListener implements ActionListener
{
  final RestoreDatabaseDialog owner;

  RestoreDatabaseDialogNoRecoveryListener(RestoreDatabaseDialog restoreDatabaseDialog)
  {
    owner = restoreDatabaseDialog;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Replication state is refreshed before standby state.
    owner.updateReplicationState();
    owner.updateStandbyState();
  }
}
