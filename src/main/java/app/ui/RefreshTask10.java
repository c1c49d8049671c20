package app.ui;

/**
 * When run, it asks the listener's owner to refresh.
 */
class RefreshTask10 implements Runnable {

	final ListSelectionRefreshListener listener;
	
	RefreshTask10(ListSelectionRefreshListener listener) {
		this.listener = listener;
	}
	
	public void run() {
		listener.owner.refresh();
	}
}
