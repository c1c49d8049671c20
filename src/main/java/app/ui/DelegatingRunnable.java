package app.ui;

/**
 * Reports the worker's status and progress on whichever thread executes this runnable.
 */
class DelegatingRunnable implements Runnable {
	final ScriptGenerationWorker target;

	DelegatingRunnable(ScriptGenerationWorker sgw) {
		target = sgw;
	}

	public void run() {
		target.updateStatus();
	}
}
