/*
 * Item listener that reads the chosen SizeUnit from the panel's schemaCombo2 and passes it to both
 * the column filter and the tree model. It then refreshes the table data, reapplies column
 * settings, reapplies the schema filter, rebuilds the tree and saves the unit, in that order.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OracleStoragePanelSizeUnitComboListener implements ItemListener {

	final OracleStoragePanel owner;
	OracleStoragePanelSizeUnitComboListener(OracleStoragePanel panel) {
		owner = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent ev) {
		// The combo items must be SizeUnit values, or this cast throws ClassCastException.
		SizeUnit curSizeUnit = (SizeUnit) owner.schemaCombo2.getSelectedItem();
		owner.columnFilter.setSizeUnit(curSizeUnit);
		owner.objectTreeModel.setSizeUnit(curSizeUnit);
		owner.objectTreeModel.fireTableDataChanged();
		// treeView may not exist yet, so the column model and repaint steps are skipped while it
		// is null.
		if (owner.treeView != null) {
			owner.objectTreeModel.applyColumnModel(owner.treeView.getColumnModel());
			owner.treeView.repaint();
		}
		owner.applySchemaFilter();
		owner.refreshTree(owner.treeModel);
		owner.saveSizeUnit();
	}
}
