/*
 * Calls the storage panel's clearPlaceholder once a list selection change has settled. One user
 * gesture then gives one call, not one call for each intermediate event.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SybaseStorageManagerPanelSelectionHandler implements ListSelectionListener {
    final SybaseStorageManagerPanel owner;

    SybaseStorageManagerPanelSelectionHandler(SybaseStorageManagerPanel panel) {
        owner = panel;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Events fired while the selection is still adjusting are ignored.
        if (e.getValueIsAdjusting()) {
            return;
        }
        owner.clearPlaceholder();
    }
}
