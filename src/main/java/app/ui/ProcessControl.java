/*
 * Contract for a long-running job that reports progress, checks for low memory, and exposes
 * cancel, restart, pause and finish state; ProcessWorker implements it.
 */
package app.ui;

public interface ProcessControl {
	void notifyProgress();
	void checkAbort() throws MemoryException;
	void cancel();
	boolean isCancelled();
	void restart();
	boolean isRestarting();
	void finish();
	boolean isFinished();
	boolean isSucceeded();
	void setPausable(boolean value);
	boolean getPausable();
	void log(String text);
	void setTotal(long total);
	boolean setStopState(int state);
	CPanelView getTask();
	SizeAndPatternFileFilter getContext();
}
