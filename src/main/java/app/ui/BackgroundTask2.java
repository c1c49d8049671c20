/*
 * Base for background work that reports progress through a ProgressLogger. log defers messages to
 * the Swing event dispatch thread, report calls the logger directly, and a synchronized flag lets
 * another thread request cancellation.
 */
package app.ui;

import javax.swing.SwingUtilities;

public class BackgroundTask2 {

	ProgressLogger reporter;
	private boolean isCancelled;

	public BackgroundTask2(ProgressLogger reporter) {
		this.reporter = reporter;
	}

	protected void log(String message) {
		// Logged on the event dispatch thread.
		SwingUtilities.invokeLater(new LogMessageTask(this, message));
	}

	protected void report(ActionType action, String message) {
		// Reported on the calling thread, unlike log.
		reporter.report(action, message);
	}

	protected void report(ActionType action, String message, String detail) {
		reporter.report(action, message, detail);
	}

	public synchronized void setCancelled() {
		isCancelled = true;
	}

	public synchronized boolean isCancelled() {
		return isCancelled;
	}

}
