package app.ui;

/**
 * Runnable that has the listener's owner recompute the aggregates of the listener's table.
 */
class RefreshTableTask implements Runnable {
	final TableCellAggregatorSelectionListener owner;

	RefreshTableTask(TableCellAggregatorSelectionListener selectionRefreshListener3) {
		this.owner = selectionRefreshListener3;
	}

	public void run() {
		owner.owner.updateAggregates(owner.table);
	}
}
