/*
 * Result scroll pane that uses the owning storage panel's existing tree grid as its row header,
 * rather than building one.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;

class RowProviderModel extends ResultScrollPane {
	final OracleStoragePanel	owner;

	RowProviderModel(OracleStoragePanel owner, MultiTableModel model) {
		super(model);
		this.owner = owner;
	}

	@Override
	public TreeGrid createRowHeaderTable() {
		return owner.treeView;
	}
}
