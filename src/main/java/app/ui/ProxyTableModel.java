package app.ui;

import com.jidesoft.grid.MultiTableModel;

class ProxyTableModel extends ResultScrollPane {
	final SecurityManagerPanel owner;
	
	ProxyTableModel(SecurityManagerPanel owner, MultiTableModel cm) {
		super(cm);
	
		this.owner = owner;
	}

	/**
	 * Hands out the owner panel's treeTable as the row header.
	 */
	@Override
	public TreeGrid createRowHeaderTable() {
		return this.owner.treeTable;
	}
	// ********************************************************************************
} // class ProxyTableModel
