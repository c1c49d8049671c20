package app.ui;

/**
 * When run, it reloads the host's current item at this listener's index.
 */
class ReloadTask3 implements Runnable {

	final DeferredActionListener host;
	
	ReloadTask3(DeferredActionListener host) {
		this.host = host;
	}
	
	public void run() {
		host.host.reload(host.host.getCurrent(), host.index);
	}
}
