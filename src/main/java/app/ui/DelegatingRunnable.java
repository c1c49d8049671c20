package app.ui;

/**
 * Runs script generation on whichever thread executes this runnable.
 */
class DelegatingRunnable implements Runnable {
	final ScriptGenerationWorker target;

	DelegatingRunnable(ScriptGenerationWorker sgw) {
		target = sgw;
	}

	public void run() {
		target.generate();
	}
}
