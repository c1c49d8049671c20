/*
 * Mouse adapter for the log viewer's archive table; of its handlers, only mouseClicked does
 * anything.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on the log viewer's archive table opens the selected archive.
 */
class DoubleClickListener extends MouseAdapter
{
    final LogViewFrame owner;

    DoubleClickListener(LogViewFrame owner)
    {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event)
    {
        // The count must be exactly 2: a triple click reports 3 and does not open the archive
        // again, and single clicks do nothing here.
        if (event.getClickCount() == 2)
        {
            owner.openSelectedArchive();
        }
    }
}
