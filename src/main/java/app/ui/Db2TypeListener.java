/*
 * Relays each click of a tablespace type button to the owning dialog's updateRecoveryCheck; the
 * event itself is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The DB2 tablespace type buttons: dropped table recovery follows the Regular type.
 */
class Db2TypeListener implements ActionListener
{
    final TablespaceDialog owner;

    Db2TypeListener(TablespaceDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.updateRecoveryCheck();
    }
}
