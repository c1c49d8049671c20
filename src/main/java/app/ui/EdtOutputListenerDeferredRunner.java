/*
 * Runnable that calls markStart on the owner of its EdtOutputListener when it runs.
 */
package app.ui;

class EdtOutputListenerDeferredRunner implements Runnable {
	final EdtOutputListener owner;

	EdtOutputListenerDeferredRunner(EdtOutputListener listener) {
		this.owner = listener;
	}

	public void run() {
		// Marks the start on the listener's own owner, not on the listener.
		owner.owner.markStart();
	}
	
}
