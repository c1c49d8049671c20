package app.ui;

/**
 * Wraps the services refresh as a Runnable, so it can be handed to another thread or queue.
 */
class UpdateRunner implements Runnable {
// .end UpdateRunner declarations

// .begin UpdateRunner variable
	final DerbyServiceManagerFrame target;
// .end UpdateRunner variable

// .begin UpdateRunner constructor
	UpdateRunner(DerbyServiceManagerFrame target) {
		this.target = target;
	}
// .end UpdateRunner constructor

// .begin UpdateRunner method
	public void run() {
		target.refreshServices();
	}
// .end UpdateRunner method
}
