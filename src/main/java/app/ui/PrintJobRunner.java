/*
 * Prints the job with its attributes and, whether printing succeeds or fails, queues a
 * WindowDisposer on the Swing event thread, handing it this runner so it can reach the dialog and
 * close listener.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.print.PrinterJob;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

final class PrintJobRunner
		implements Runnable {
	PrintJobRunner(PrinterJob job, PrintRequestAttributeSet copyAttr, Object lock, Throwable error, JDialog glassPane,
			WindowAdapter windowListener) {
		this.job = job;
		this.copyAttr = copyAttr;
		this.lock = lock;
		this.error = error;
		this.dialog = glassPane;
		this.closeListener = windowListener;
	}

	@Override
	public void run() {
		try {
			job.print(copyAttr);
		} catch (Throwable t) {
			// A failure is recorded as the cause of the shared error object, under the shared
			// lock.
			synchronized (lock) {
				error.initCause(t);
			}
		} finally {
			SwingUtilities.invokeLater(new WindowDisposer(this));
		}

	}

	final PrinterJob job;

	final PrintRequestAttributeSet copyAttr;

	final Object lock;

	final Throwable error;

	final JDialog dialog;

	final WindowAdapter closeListener;
}
