/*
 * Scroll pane over a MultiTableModel whose row header table is always the TreeGrid given at
 * construction.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;

final class WrappedMultiTableModel extends ResultScrollPane {
	final TreeGrid owner;

	WrappedMultiTableModel(MultiTableModel dataModel, TreeGrid owner) {
		super(dataModel);
		this.owner = owner;
	}

	@Override
	public TreeGrid createRowHeaderTable() {
		return owner;
	}
}
