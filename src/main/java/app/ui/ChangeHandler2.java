package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeHandler2 implements ChangeListener
{
    final StorageManagerPanel target;

    ChangeHandler2(StorageManagerPanel target)
    {
        this.target = target;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        // Every change event refreshes the toolbar; the event itself is never read.
        target.refreshToolbar();
    }
}
