/*
 * Keeps a data table panel's row header from showing a stale selection: each completed selection
 * change it receives, outside the panel's own syncing, clears the row header table's selection.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class DataTablePanelClearSelectionListener implements ListSelectionListener {
    final DataTablePanel owner;

    DataTablePanelClearSelectionListener(DataTablePanel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent evt) {
        // Acts once per finished selection change, skipping adjusting events and changes made
        // while syncing.
        if (evt.getValueIsAdjusting()) {
            return;
        }

        // Nothing happens before the panel has a main table, or while its syncing flag is set.
        if ((owner._mainTable == null) || owner.syncing) {
            return;
        }

        // The row header is cleared with syncEnabled false, which is then set true again whatever
        // its value before.
        owner.syncEnabled = false;
        owner.rowHeaderTable.getSelectionModel().clearSelection();
        owner.syncEnabled = true;
    }
}
