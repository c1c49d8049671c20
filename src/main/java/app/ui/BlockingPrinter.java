/*
 * Prints each page through a PrintPageTask posted to the Swing event thread and blocks the calling
 * thread until that page yields a result or a failure. The result and failure fields carry the
 * outcome between the two threads under the task's monitor. setStatus and clearStatus store or
 * drop a message format and label.
 */
package app.ui;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class BlockingPrinter implements Printable {

	Printable delegate;
	PageFormat pageFormat;
	
	/**
	 * Holds -1 while a page is pending, otherwise the value that print returns.
	 */
	int result;
	Throwable failure;
	
	public BlockingPrinter(Printable delegate) {
		this.delegate = delegate;
	}
	
	public BlockingPrinter(Printable delegate, PageFormat pageFormat) {
		this.delegate = delegate;
		this.pageFormat = pageFormat;
	}
	
	MessageFormat messageFormat;
	JLabel statusLabel;
	
	public void setStatus(MessageFormat messageFormat, JLabel statusLabel) { 
		this.messageFormat = messageFormat;
		this.statusLabel = statusLabel;
	}
	
	public void clearStatus() {
		messageFormat = null;
		statusLabel = null;
	}

	public int print(Graphics g, PageFormat f, int pageIndex) throws PrinterException {
		PrintPageTask updateStatusTask = new PrintPageTask(this, pageIndex, f, g);
		synchronized (updateStatusTask) {
			// -1 marks a page that the event thread has not printed yet
			result = -1;
			failure = null;
			SwingUtilities.invokeLater(updateStatusTask);
			// The loop makes spurious wake-ups and swallowed interrupts simply wait again.
			while (result == -1 && failure == null) {
				try {
					updateStatusTask.wait();
				} catch (InterruptedException ex) {
				};
			}
			// PrinterException and unchecked throwables are rethrown as they are; any other
			// checked Throwable is printed and wrapped in an AssertionError, because print may
			// declare only PrinterException.
			if (failure != null) {
				if (failure instanceof PrinterException)
					throw (PrinterException)failure;
				else if (failure instanceof RuntimeException)
					throw (RuntimeException)failure;
				else if (failure instanceof Error)
					throw (Error)failure;
				else {
					failure.printStackTrace();
					throw new AssertionError(failure);
				}
			}
			return result;
		}
	}
}
