package app.ui;

import com.jidesoft.grid.MultiTableModel;

class OwnerTableModel extends ResultScrollPane {
	final StorageManagerPanel2 owner;

	OwnerTableModel(StorageManagerPanel2 panel, MultiTableModel multiTableModel) {
		super(multiTableModel);
		this.owner = panel;
	}

	@Override
	public TreeGrid createRowHeaderTable() {
		// Returns the panel's own tree table, so the row header is shared rather than created
		// here.
		return this.owner.objectTree;
	}
}
