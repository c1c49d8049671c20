package app.ui;

/**
 * Holds the task rather than its target, so target is read when run() executes, not at
 * construction.
 */
class ResetTask implements Runnable {

	final BatchRefreshTask owner;

	ResetTask( BatchRefreshTask task ) {
		owner = task;
	}

	// clears the target's busy state
	@Override
	public void run() { owner.target.setBusy( false ); }

}
