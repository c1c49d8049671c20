/*
 * Raises and focuses the procedure debugger's target query window, and does nothing if that window
 * is null when the task runs.
 */
package app.ui;

/**
 * Brings the debugger's target query window to the front once it is shown.
 */
class TargetFocusRunnable implements Runnable {
	final ProcedureDebugPanel owner;

	TargetFocusRunnable(ProcedureDebugPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.targetQueryWindow != null) {
			owner.targetQueryWindow.toFront();
			owner.targetQueryWindow.requestFocus();
		}
	}
}
