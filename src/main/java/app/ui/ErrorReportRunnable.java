/*
 * Runnable that, when run, passes the throwable it was built with to the error method of the
 * BackgroundTask it was built with.
 */
package app.ui;

class ErrorReportRunnable
implements Runnable
{
	final Throwable error;
	final BackgroundTask handler;

	ErrorReportRunnable(BackgroundTask handler, Throwable error)
	{
		super();

		this.handler = handler;
		this.error = error;
	}

	public void run()
	{
		this.handler.error(this.error);
	}
}
