/*
 * Item listener that applies the unit chosen in the panel's profileCombo to the storage manager's
 * filter, tree table model, view and tree, then saves the choice.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StorageManagerPanelSizeUnitListener implements ItemListener {

    /**
     * The selected item is cast to SizeUnit, so the combo must hold only SizeUnit values. The unit
     * reaches the filter and the table model before the data change is fired.
     */
    public void itemStateChanged(ItemEvent itemevent) {
        SizeUnit sizeunit = (SizeUnit) panel.profileCombo.getSelectedItem();
        panel.columnFilter.setSizeUnit(sizeunit);
        panel.treeTableModel.setSizeUnit(sizeunit);
        panel.treeTableModel.fireTableDataChanged();
        // The column model is passed on only once the view has a table.
        if (panel.treeTableView.getDataTable() != null) {
            panel.treeTableModel.applyColumnModel(panel.treeTableView.getDataTable().getColumnModel());
            panel.treeTableView.repaint();
        }
        // Selections and the tree are refreshed after the model has the new unit, and
        // saveSizeSetting runs last, once the display is updated.
        panel.refreshSelections();
        panel.refreshTree(panel.treeModel);
        panel.repaint();
        panel.saveSizeSetting();
    }

    StorageManagerPanelSizeUnitListener(StorageManagerPanel storagemanagerpanel) {
        panel = storagemanagerpanel;
    }

    final StorageManagerPanel panel;
}
