/*
 * Runnable that holds a ListSelectionRefreshListener and calls refresh on the listener's owner
 * when run.
 */
package app.ui;

/**
 * When run, it asks the listener's owner to refresh.
 */
class ListSelectionRefreshTask implements Runnable {

	final ListSelectionRefreshListener listener;
	
	ListSelectionRefreshTask(ListSelectionRefreshListener listener) {
		this.listener = listener;
	}
	
	public void run() {
		listener.owner.refresh();
	}
}
