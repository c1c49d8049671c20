/*
 * Stops the handler's animator, then ends the JVM with exit status zero.
 */
package app.ui;

class StopAndExitTask implements Runnable
{
	final AnimatorStopper app;

	StopAndExitTask(AnimatorStopper eventHandler)
	{
		app = eventHandler;
	}

	@Override
	public void run()
	{
		app.animator.stop();

		System.exit(0);
	}
}
