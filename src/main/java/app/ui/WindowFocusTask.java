/*
 * Runnable that brings the failure report task's output log window to the front.
 */
package app.ui;

class WindowFocusTask implements Runnable {

	final FailureReportTask	window;

	WindowFocusTask(FailureReportTask window) {
		this.window = window;
	}

	@Override
	public void run() {
		window.outputLog.toFront();
	}
}
