/*
 * Reacts to a change in the size-unit combo box by pushing the new unit into the panel's renderer
 * and tree-table model. It then refreshes the table, reapplies the selection and tree view, and
 * saves the unit.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboChangeListener implements ItemListener {
    final SybaseStorageManagerPanel panel;

    ComboChangeListener(SybaseStorageManagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The combo's items are assumed to be SizeUnit values, so any other item type throws
        // ClassCastException here.
        SizeUnit unit = (SizeUnit) this.panel.serverCombo.getSelectedItem();
        this.panel.defaultRenderer.setSizeUnit(unit);
        // The unit is set before fireTableDataChanged so that the refreshed table reads values in
        // the new unit.
        this.panel.treeTableModel.setSizeUnit(unit);
        this.panel.treeTableModel.fireTableDataChanged();
        // The column model is reapplied and repainted only once a data table exists.
        if (this.panel.resultPane.getDataTable() != null) {
            this.panel.treeTableModel.applyColumnModel(this.panel.resultPane.getDataTable().getColumnModel());
            this.panel.resultPane.repaint();
        }
        this.panel.applyDatabaseSelection();
        this.panel.showTreeView(this.panel.treeModel);
        this.panel.saveSizeUnit();
    }
}
