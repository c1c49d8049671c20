/*
 * Runnable that passes the handler's table to updateAggregates on the handler's tablePanel,
 * reading both when it runs.
 */
package app.ui;

/**
 * Recomputes the aggregates of the selected cells once the selection event has been handled.
 */
class SelectionChangeRunnable implements Runnable
{
	final TableSelectionHandler handler;

	SelectionChangeRunnable(TableSelectionHandler handler)
	{
		this.handler = handler;
	}

	public void run()
	{
		handler.tablePanel.updateAggregates(handler.table);
	}
}
