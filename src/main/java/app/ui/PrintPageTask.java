/*
 * Event-thread half of a hand-off with BlockingPrinter: results flow back through that printer's
 * result and failure fields, and completion is signalled on this task's own monitor.
 */
package app.ui;

import java.awt.Graphics;
import java.awt.print.PageFormat;

/**
 * Prints one page of a BlockingPrinter's delegate on the Swing event thread. It first shows the
 * page number in the status label, if one is set, then records the delegate's result or failure
 * and wakes the printing thread that waits on this task.
 */
class PrintPageTask implements Runnable {
	final BlockingPrinter printer;
	final int pageIndex;
	final PageFormat format;
	final Graphics graphics;

	PrintPageTask(BlockingPrinter printer, int pageIndex, PageFormat format, Graphics graphics) {
		this.printer = printer;
		this.pageIndex = pageIndex;
		this.format = format;
		this.graphics = graphics;
	}

	@Override
	public void run() {
		try {
			if (printer.messageFormat != null && printer.statusLabel != null) {
				// Page numbers shown are one-based, so index 0 appears as 1 through the message
				// format.
				printer.statusLabel.setText(printer.messageFormat.format(new Object[] { Integer.valueOf(pageIndex + 1) }));
			}
			// The format given at construction, when there is one, replaces the printer job's.
			PageFormat pageFormat = printer.pageFormat != null ? printer.pageFormat : format;
			printer.result = printer.delegate.print(graphics, pageFormat, pageIndex);
		} catch (Throwable t) {
			printer.failure = t;
		}
		// notifyAll follows both paths, and a waiter is only woken if it waits on this same task
		// object.
		synchronized (this) {
			notifyAll();
		}
	}
}
