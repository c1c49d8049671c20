/*
 * Calls the dialog's updateMinFreeSpace for every action event it receives, so the dialog's
 * minimum free space control is refreshed on each change of its source.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The shrink dialog's reorganize check box: the free space spinner follows it.
 */
class ShrinkDatabaseDialogMinFreeSpaceListener implements ActionListener
{
    final ShrinkDatabaseDialog owner;

    ShrinkDatabaseDialogMinFreeSpaceListener(ShrinkDatabaseDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.updateMinFreeSpace();
    }
}
