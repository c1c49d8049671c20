/*
 * On each item selection, asks the storage panel to refresh the rows listed in a one-element array
 * holding index 2.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemSelectionListener implements ItemListener {
    final StoragePanel storagePanel;

    ItemSelectionListener(StoragePanel storagePanel) {
        this.storagePanel = storagePanel;
    }

    @Override // java.awt.event.ItemListener
    public void itemStateChanged(ItemEvent itemEvent) {
        // Only selection refreshes; deselection is ignored.
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            this.storagePanel.refreshRows(new int[]{2});
        }
    }
}
