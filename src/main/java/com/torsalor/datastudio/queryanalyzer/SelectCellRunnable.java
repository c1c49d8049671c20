/*
 * Selects one cell in the owner's main result table and scrolls it into view when run. Row and
 * column selection are both narrowed to that single cell.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.Rectangle;

class SelectCellRunnable implements Runnable {
	final Integer row;
	final Integer column;
	final ResultsetTablePaneChartSelectionListener owner;

	SelectCellRunnable(ResultsetTablePaneChartSelectionListener listener, Integer rowIndex, Integer columnIndex) {
		owner = listener;
		row = rowIndex;
		column = columnIndex;
	}

	@Override
	public void run() {
		// The Integer fields are unboxed here, so both must be non-null.
		owner.owner.tableScrollPane.getMainTable().getSelectionModel().setSelectionInterval(row, row);
		owner.owner.tableScrollPane.getMainTable().getColumnModel().getSelectionModel().setSelectionInterval(column, column);
		// Passing true includes cell spacing in the rectangle, so scrolling shows the whole cell.
		Rectangle rect = owner.owner.tableScrollPane.getMainTable().getCellRect(row, column, true);
		owner.owner.tableScrollPane.getMainTable().scrollRectToVisible(rect);
	}
}
