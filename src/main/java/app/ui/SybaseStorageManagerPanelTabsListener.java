/*
 * Holds only a reference to the storage panel. It turns every change notification it is registered
 * for into a toolbar rebuild on that panel.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

 class SybaseStorageManagerPanelTabsListener implements ChangeListener {

    final SybaseStorageManagerPanel owner;

    SybaseStorageManagerPanelTabsListener(SybaseStorageManagerPanel owner) {
        this.owner = owner;
    }

    /**
     * Any change event makes the owning panel rebuild its toolbar; the event itself is not
     * inspected.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        owner.rebuildToolbar();
    }

}
