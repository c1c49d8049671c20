/*
 * Shows a multi-table model in a result scroll pane whose row header is the tree grid supplied at
 * construction instead of one built by the pane.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.grid.MultiTableModel;

import app.ui.ResultScrollPane;
import app.ui.TreeGrid;

class MultiTableSourceModel extends ResultScrollPane {
	final TreeGrid source;
	final ExplainResultsetPanel owner;

	MultiTableSourceModel(ExplainResultsetPanel view, MultiTableModel model, TreeGrid treeGrid) {
		super(model);

		owner = view;
		source = treeGrid;
	}

	/**
	 * Returns the same tree grid instance on every call.
	 */
	@Override
	public TreeGrid createRowHeaderTable() {
		return source;
	}
}
