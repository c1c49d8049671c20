package app.ui;

class ExitTask implements Runnable{

	final GLAnimationBase window;
	ExitTask(GLAnimationBase window)
	{
		this.window = window;
	}
	/**
	 * Stops the animator thread if present and then exits the JVM
	 */
	public void run()
	{
		// The animator is optional; null means there is no thread to stop before the JVM exits.
		if( window.animator != null )
		{
			window.animator.stop();
		}
		System.exit( 0 );
	}
}
