package app.ui;

class DeferredRunner2 implements Runnable {
	final EdtOutputListener owner;

	DeferredRunner2(EdtOutputListener listener) {
		this.owner = listener;
	}

	public void run() {
		// Marks the start on the listener's own owner, not on the listener.
		owner.owner.markStart();
	}
	
}
