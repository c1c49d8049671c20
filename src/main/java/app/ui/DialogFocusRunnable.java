/*
 * Reads owner.debugQueryWindow only when run, so it raises whatever window is set at that moment
 * and does nothing when the field is null.
 */
package app.ui;

/**
 * Brings the debugger's query window to the front once it is shown.
 */
class DialogFocusRunnable implements Runnable {
	final ProcedureDebugPanel owner;

	DialogFocusRunnable(ProcedureDebugPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.debugQueryWindow != null) {
			owner.debugQueryWindow.toFront();
			owner.debugQueryWindow.requestFocus();
		}
	}
}
