/*
 * Listens to a checkbox on the storage manager panel. When it becomes selected, and no schema is
 * selected there, the panel refreshes its rows.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckboxStateListener implements ItemListener {
    final StorageManagerPanel owner;

    CheckboxStateListener(StorageManagerPanel storagemanagerpanel) {
        owner = storagemanagerpanel;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        if (itemevent.getStateChange() == ItemEvent.SELECTED) {
            if (owner.schemaSelected)
                return;
            // Only row index 3 is passed for refresh.
            owner.refreshRows(new int[] {
                3
            });
        }
    }
}
