package com.torsalor.datastudio.queryanalyzer;

import javax.swing.SwingUtilities;

import app.ui.IntPairListener;

/**
 * An {@link IntPairListener} that selects the reported cell in the pivot
 * table of its {@link PivotTableResultsView}.
 */
class CellSelectionListener implements IntPairListener {

	/**
	 * The {@link PivotTableResultsView} that owns this instance.
	 */
	final PivotTableResultsView queryPanel;

	/**
	 * Creates a new {@link CellSelectionListener} with the {@link
	 * PivotTableResultsView} which will own the instance.
	 *
	 * @param queryPanel The {@link PivotTableResultsView} which will own the
	 * instance.
	 */
	CellSelectionListener(PivotTableResultsView queryPanel) {
		this.queryPanel = queryPanel;
	}

	/**
	 * Schedules a {@link SelectCellTask} to run on the Swing Event Dispatch
	 * thread to select the cell at the given row and column. {@inheritDoc}
	 *
	 * @param row    The row of the cell selected.
	 * @param column The column of the cell selected.
	 */
	@Override
	public void accept(Integer row, Integer column) {
		// Either coordinate null ends the call, because SelectCellTask unboxes both.
		if (row == null || column == null) {
			return;
		}

		// Selection and scrolling are deferred to the Event Dispatch Thread. The table may have
		// changed by the time the task runs.
		SwingUtilities.invokeLater(new SelectCellTask(this, row, column));
	}
}
