package app.ui;

/**
 * Listener notified when a task completes.
 */
public interface ProgressListener {
	/**
	 * Callback for a task that completed successfully.
	 */
	public void onSuccess();
	
	/**
	 * Callback for a task that failed.
	 */
	public void onFailure();
}
