/*
 * Result scroll pane for the storage panel, whose row header is that panel's objectTree rather
 * than a newly built table.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;

class OwnerTableModel extends ResultScrollPane {
	final MssqlStorageManagerPanel owner;

	OwnerTableModel(MssqlStorageManagerPanel panel, MultiTableModel multiTableModel) {
		super(multiTableModel);
		this.owner = panel;
	}

	@Override
	public TreeGrid createRowHeaderTable() {
		return this.owner.objectTree;
	}
}
