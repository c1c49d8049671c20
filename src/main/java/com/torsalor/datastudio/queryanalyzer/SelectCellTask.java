package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.grid.JideTable;
import com.jidesoft.grid.TableSelectionModel;

import java.awt.Rectangle;

/**
 * A {@link Runnable} task that selects the table cell at the given coordinates.
 */
class SelectCellTask implements Runnable {

	/**
	 * The row of the cell to select.
	 */
	final Integer row;

	/**
	 * The column of the cell to select.
	 */
	final Integer column;

	/**
	 * The {@link CellSelectionListener} that owns this task.
	 */
	final CellSelectionListener owner;

	/**
	 * Creates a new {@link SelectCellTask} with the {@link CellSelectionListener}
	 * that owns this task and the cell coordinates to select.
	 *
	 * @param owner The {@link CellSelectionListener} that owns this task.
	 * @param row The row of the cell to select.
	 * @param column The column of the cell to select.
	 */
	SelectCellTask(CellSelectionListener owner, Integer row, Integer column) {
		this.owner = owner;
		this.row = row;
		this.column = column;
	}

	/**
	 * Selects the table cell at the given coordinates on the owning {@link
	 * CellSelectionListener}.
	 */
	@Override
	public void run() {
		// The data table must be a JideTable, or this cast throws ClassCastException.
		TableSelectionModel selModel =
				((JideTable) owner.queryPanel._pivotTablePane.getDataTable()).getTableSelectionModel();
		// Clearing first leaves only the requested cell selected.
		selModel.clearSelection();
		// row and column are unboxed here, so null would throw; CellSelectionListener filters
		// nulls before scheduling.
		selModel.addSelection(row, column);
		Rectangle rect = owner.queryPanel._pivotTablePane.getDataTable().getCellRect(
				row, column, true);
		// Scrolls so the newly selected cell is on screen.
		owner.queryPanel._pivotTablePane.getDataTable().scrollRectToVisible(
				rect);
	}
}
