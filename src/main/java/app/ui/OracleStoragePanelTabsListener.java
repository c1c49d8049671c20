/*
 * Change listener that holds the storage panel and forwards every state change, from whatever
 * source it is registered on, to that panel's rebuildToolBar.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Rebuilds the panel's toolbar on every change event; the event is not read.
 */
class OracleStoragePanelTabsListener implements ChangeListener {

    final OracleStoragePanel panel;

    OracleStoragePanelTabsListener(final OracleStoragePanel panel)
    {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e)
    {
        panel.rebuildToolBar();
    }
}
