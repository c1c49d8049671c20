/*
 * A runnable that resets the owning log thread's results view status to false with empty text.
 */
package app.ui;

class ServerRefresh implements Runnable {
	final SvnLogThread owner;
	ServerRefresh(SvnLogThread thread) {
		owner=thread;
	}

	public void run() {
		owner.resultsView.setStatus(false, "");	
	}
}
