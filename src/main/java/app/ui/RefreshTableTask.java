package app.ui;

/**
 * Wraps a table refresh so it can be handed to anything that takes a Runnable.
 */
class RefreshTableTask implements Runnable {
	final SelectionRefreshListener3 owner;

	RefreshTableTask(SelectionRefreshListener3 selectionRefreshListener3) {
		this.owner = selectionRefreshListener3;
	}

	public void run() {
		owner.owner.updateAggregates(owner.table);
	}
}
