package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The shrink dialog's reorganize check box: the free space spinner follows it.
 */
class DelegatingActionListener9 implements ActionListener
{
    final ShrinkDatabaseDialog owner;

    DelegatingActionListener9(ShrinkDatabaseDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.updateMinFreeSpace();
    }
}
