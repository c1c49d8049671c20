/*
 * Result scroll pane over a multi-table model that uses the security panel's user tree as its row
 * header.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;

class DelegatingTableModel extends ResultScrollPane {

	final MssqlSecurityPanel panel;

	DelegatingTableModel(MssqlSecurityPanel _panel, MultiTableModel model) {
		super(model);
		panel = _panel;
	}

	@Override
	public TreeGrid createRowHeaderTable() {
		return panel.userTree;
	}

}
