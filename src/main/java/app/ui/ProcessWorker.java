package app.ui;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs the processing in its own thread and tracks its cancel, restart and finish state.
 */
public class ProcessWorker extends Thread implements ProcessControl {
	//===============================
	// Static
	//===============================
	public static final int CANCEL = 0;
	public static final int RESTART = 1;
	/**
	 * In setStopState, any value other than CANCEL or RESTART behaves like CONTINUE.
	 */
	public static final int CONTINUE = 3;

	//===============================
	// Variables
	//===============================
	volatile boolean cancelled = false;
	volatile boolean restarted = false;
	volatile boolean finished = false;

	private volatile boolean pausable = true;

	long progress = 0;
	long total;

	final DirDiffResultsPanel task;

	boolean succeeded = false;

	public ProcessWorker(DirDiffResultsPanel task) {
		this.task = task;
		this.cancelled = false;
		this.restarted = false;
		this.finished = false;
	}

	@Override
	public CPanelView getTask() {
		return task;
	}

	@Override
	public SizeAndPatternFileFilter getContext() {
		return task.getCompareOptions();
	}

	@Override
	public void setTotal(long total) {
		this.total = total;
	}

	@Override
	public void cancel() {
		this.cancelled = true;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void restart() {
		this.restarted = true;
	}

	@Override
	public boolean isRestarting() {
		return restarted;
	}

	@Override
	public void finish() {
		this.finished = true;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public boolean isSucceeded() {
		return succeeded;
	}

	@Override
	public void setPausable(boolean pausable) {
		this.pausable = pausable;
	}

	@Override
	public boolean getPausable() {
		return pausable;
	}

	/**
	 * Counts one more processed item and posts a progress update to the event thread.
	 */
	@Override
	public void notifyProgress() {
		// Each call queues a separate task on the event thread, so there is one runnable per item.
		progress += 1;
		SwingUtilities.invokeLater(new ProgressUpdater(this));
	}

	 /**
	  * Throws a MemoryException if the amount of free memory is low.
	  */
	@Override
	public void checkAbort() throws MemoryException {
		if( MemoryException.isLowMemory() ) {
			throw new MemoryException();
		}
	}

	/**
	 * Returns 'true' if processing continues, else 'false' is returned.
	 */
	@Override
	public boolean setStopState(int value) {
		// CANCEL and RESTART both mark the process cancelled and finished and close the task's
		// resources. RESTART also sets restarted so the caller can redo the work.
		if( value == CANCEL ) {
			cancelled = true;
			restarted = false;
			finished = true;
			task.closeResources();
			return false;
		}

		if( value == RESTART ) {
			cancelled = true;
			restarted = true;
			finished = true;
			task.closeResources();
			return false;
		}

		// Any other value clears all three flags.
		cancelled = false;
		restarted = false;
		finished = false;
		return true;
	}

	/**
	 * Starts the processing in the thread, and when it is finished either the
	 * dialogs are closed or the processing needs to be redone.
	 */
	@Override
	public void run() {
		succeeded = task.getDirCompare().execute(this);

		//  If there was an error.
		if( !succeeded && !cancelled ) {
			final String text = Messages.get("DirStructureGenerator.Msg-ErrorOccured",
					"An error occurred during processing.");
			final String title = Messages.get(
					"DirStructureGenerator.OptionPaneTitle-ProcessError", "Processing Error");
			JOptionPane.showMessageDialog(task, text, title, JOptionPane.ERROR_MESSAGE);
		}

		SwingUtilities.invokeLater(new ScanCompletionTask(this));
	}

	public void notifyDone() {
		SwingUtilities.invokeLater(new CloseDocumentTask(this));
	}

	/**
	 * Displays a status message.
	 * @param str - The string to display.
	 */
	@Override
	public void log(String str) {
		task.appendStatus(str);
	}
}
