/*
 * Sorts the pivot data table from its selected cell. With a row and a column selected, it first
 * sets include-empty, stores the column as max rows and the row as start row in the pivot
 * settings, and then sorts.
 */
package com.torsalor.datastudio.queryanalyzer;


import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SortColumnAction extends AbstractAction {
	final PivotTableResultsView owner;

	SortColumnAction(PivotTableResultsView view, String name) {
		super(name);

		owner = view;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		int dataRow = owner._pivotTablePane.getDataTable().getSelectedRow();
		int dataColumn = owner._pivotTablePane.getDataTable().getSelectedColumn();
		// A missing selection (-1) in either direction leaves both the settings and the sort
		// unchanged.
		if (dataRow >= 0) {
			if (dataColumn >= 0) {
				owner.getPivotSettings().setIncludeEmpty(true);
				owner.getPivotSettings().setMaxRows(Integer.valueOf(dataColumn));
				owner.getPivotSettings().setStartRow(dataRow);
				owner._pivotTablePane.getDataTable().sortBy(dataRow, dataColumn, true);
			}
		}
	}
}
