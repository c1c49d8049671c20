package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectionChangeListener7 implements ItemListener {

	final OracleStoragePanel owner;
	SelectionChangeListener7(OracleStoragePanel panel) {
		owner = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent ev) {
		SizeUnit curSizeUnit = (SizeUnit) owner.schemaCombo2.getSelectedItem();
		owner.columnFilter.setSizeUnit(curSizeUnit);
		owner.tableModel.setSizeUnit(curSizeUnit);
		owner.tableModel.fireTableDataChanged();
		if (owner.dataTable.getDataTable() != null) {
			owner.tableModel.setColumnModel(owner.dataTable.getDataTable().getColumnModel());
			owner.dataTable.repaint();
		}
		owner.applySchemaFilter();
		OracleStoragePanel.access$2300(owner, owner.treeModel);
		owner.saveSizeUnit();
	}
}
