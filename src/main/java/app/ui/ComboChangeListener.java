package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboChangeListener implements ItemListener {
    final StoragePanel2 panel;

    ComboChangeListener(StoragePanel2 panel) {
        this.panel = panel;
    }

    /**
     * JComboBox fires this for both the deselected and the selected item, so the body runs twice
     * per change. It reads the combo's current selection, not the event item.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        SizeUnit unit = (SizeUnit) this.panel.sizeUnitCombo.getSelectedItem();
        this.panel.sizeDisplay.applySizeUnit(unit);
        // The unit is set on the model before firing, so rows redraw in the new unit. Columns sync
        // only once the tree table exists.
        this.panel.treeTableModel.setSizeUnit(unit);
        this.panel.treeTableModel.fireTableDataChanged();
        if (this.panel.treeTablePanel.getTreeTable() != null) {
            this.panel.treeTableModel.syncColumnModel(this.panel.treeTablePanel.getTreeTable().getColumnModel());
            this.panel.treeTablePanel.repaint();
        }
        this.panel.applyDatabaseSelection();
        StoragePanel2.access$2200(this.panel, this.panel.treeModel);
        this.panel.saveSizeUnit();
    }
}
