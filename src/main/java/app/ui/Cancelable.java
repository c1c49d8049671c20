package app.ui;

/**
 * Implemented by objects that can report whether their current operation was canceled.
 */
public interface Cancelable
{
	/**
	 * checks if the current operation has been canceled 
	 */
	boolean isCanceled();
}
