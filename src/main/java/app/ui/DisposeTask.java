/*
 * When run, disposes the owner window held by the given timeout thread.
 */
package app.ui;

/**
 * @see TimeoutThread
 */
class DisposeTask implements Runnable
{

	final TimeoutThread dialog;

	DisposeTask(TimeoutThread dialog)
	{
		this.dialog = dialog;
	}

	public void run()
	{
		dialog.owner.dispose();
	}
}
