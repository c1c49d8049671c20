/*
 * Result scroll pane whose row header is the owning storage panel's existing tree table instead of
 * a newly built one.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;

class StorageResultScrollPane extends ResultScrollPane {
	final StorageManagerPanel owner;

	StorageResultScrollPane(StorageManagerPanel owner, MultiTableModel model) {
		super(model);
		this.owner = owner;
	}

	@Override
	public TreeGrid createRowHeaderTable() {
		return this.owner.treeTable;
	}

}
