/*
 * IntPairListener bound to a ResultsetTablePane. Each pair that passes the null checks becomes a
 * queued SelectCellRunnable, which is given this listener and the indices.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.SwingUtilities;

import app.ui.IntPairListener;

class ResultsetTablePaneChartSelectionListener implements IntPairListener {
	/**
	 * Reached by SelectCellRunnable through the listener it receives.
	 */
	final ResultsetTablePane owner;

	ResultsetTablePaneChartSelectionListener(ResultsetTablePane pane) {
		owner = pane;
	}

	/**
	 * Both indices must be non-null. Selection is deferred to the event thread through
	 * invokeLater.
	 */
	@Override
	public void accept(Integer row, Integer column) {
		if (row != null)
			if (column != null)
				SwingUtilities.invokeLater(new SelectCellRunnable(this, row, column));
	}
}
