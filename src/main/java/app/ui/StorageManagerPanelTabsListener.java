/*
 * Change listener bound to one StorageManagerPanel; its only job is to refresh that panel's
 * toolbar.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StorageManagerPanelTabsListener implements ChangeListener
{
    final StorageManagerPanel target;

    StorageManagerPanelTabsListener(StorageManagerPanel target)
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
