/*
 * Keeps the restore dialog given to the constructor and no other state; loadBackupSets runs
 * synchronously inside actionPerformed, on whichever thread delivers the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreDatabaseDialogReloadBackupSetsListener implements ActionListener
{
    final RestoreDatabaseDialog target;

    RestoreDatabaseDialogReloadBackupSetsListener(RestoreDatabaseDialog restoreDatabaseDialog)
    {
        this.target = restoreDatabaseDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Any press reloads the backup set list. The event itself is not used.
        this.target.loadBackupSets();
    }
}
