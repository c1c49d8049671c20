/*
 * Counts files in a mail queue's archive, problem and outstanding directories on a background
 * thread. Each finished directory is reported to the listener as a progress event, and a
 * QueryResult is delivered at the end. start creates the thread only once, hands the listener a
 * ProcessCancelHandler for this calculator, and runs it. stop sets the stop flag and interrupts
 * the thread. run passes the listener a null CancelListener before the result.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Calculates the sizes of the archive, problem and outstanding directories in the background.
 */
public class SizeCalculator implements Runnable {
	private ObjectVisitor listener;
	private MailQueue source;
	private Thread thread;
	private boolean stopped;
	private QueryResult result;
	
	public SizeCalculator(ObjectVisitor pi, MailQueue source) {
		this.listener = pi;
		this.source = source;
	}
	
	void start() {
		// A second call while a thread exists is ignored.
		if (thread != null)
			return;
		thread = new Thread(this);
		listener.visit(new ProcessCancelHandler(this));
		thread.start();
	}
	
	void stop() {
		if (thread == null)
			return;
		stopped = true;
		thread.interrupt();
		thread = null;
	}
	
	private boolean isValid() {
		return !stopped;
	}
	
	@Override
	public void run() {
		result = null;
		// computeSizes runs at most once. Success breaks out of the loop, and an exception sets
		// stopped, which ends the loop through isValid.
		while (isValid()) {
			try {
				computeSizes();
			} catch (Exception e) {
				stopped = true;
				continue;
			}
			break;
		}
		// Marks a partial result as canceled when stop was called or computeSizes failed.
		if (!isValid() && result != null)
			result.canceled = true;
		listener.visit((CancelListener) null);
		listener.visit(result);
	}

	private void computeSizes() {
		listener.visit((ProgressEvent) null);	// reset
		result = new QueryResult();
		
		List input = new ArrayList(3);
		
		// Directories are counted in this order, archive, problem and outstanding, with types 3, 2
		// and 1.
		input.add(new DirectoryEntry(3, source.getArchiveDir()));
		input.add(new DirectoryEntry(2, source.getProblemDir()));
		input.add(new DirectoryEntry(1, source.getOutstandingDir()));

		int count = input.size();
		result.count = count;
		DirectoryEntry entry = null;
		ProgressEvent event;
		
		for (int i = 0; i < count && isValid(); i++) {
			entry = (DirectoryEntry) input.get(i);

			// compute actual folder entry
			entry.setSize(source.countFiles(entry.getDirectory()));
			result.rows.add(entry);
			
			event = new ProgressEvent(entry.getType());
			event.object = entry;
			event.determinate = true;
			event.total = count;
			// Example: after the second directory, the event reports current 2 of total 3.
			event.current = i + 1;
			event.overallTotal = event.total;
			event.overallCurrent = event.current;
			listener.visit(event);
		}
	}
}
