package app.ui;

class DeferredRunner2 implements Runnable {
	final EdtOutputListener owner;

	DeferredRunner2(EdtOutputListener listener) {
		this.owner = listener;
	}

	public void run() {
		// Flushes the listener's own owner, not the listener.
		owner.owner.flush();
	}
	
}
