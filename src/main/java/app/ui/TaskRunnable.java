/*
 * Drives one ThreadedTask through three phases in order: startTask once, doTask for as long as the
 * task reports itself retryable, then endTask. Each phase goes through task.runOn along with the
 * isSwing flag. The task's threadHandle is the state shared with other code, and it is emptied
 * before the end phase starts.
 */
package app.ui;

class TaskRunnable implements Runnable
{
	final ThreadedTask task;
	final boolean isSwing;
	final Runnable startTask;
	final Runnable doTask;
	final Runnable endTask;

	TaskRunnable(ThreadedTask task, boolean isSwing, Runnable startTask, Runnable doTask, Runnable endTask)
	{
		this.task = task;
		this.isSwing = isSwing;
		this.startTask = startTask;
		this.doTask = doTask;
		this.endTask = endTask;
	}

	/**
	 * startTask runs once. doTask repeats while isRetryable, and the first exception ends the
	 * retries and goes to onFailure. threadHandle is cleared before endTask runs.
	 */
	public void run()
	{
		// This runs outside the try, so an exception thrown here skips the retry loop, the handle
		// clearing and endTask alike.
		task.runOn(isSwing, startTask);

		try
		{
			while (task.isRetryable())
			{
				// onStart is called before every attempt, not only the first, so it sees each
				// retry.
				task.onStart();
				task.runOn(isSwing, doTask);
			}
		}
		catch (Exception ex)
		{
			task.onFailure(ex);
		}
		finally
		{
			// Being in finally, the clear happens on both the normal and the failure path. If
			// onFailure itself throws, the handle is still cleared, but the exception then skips
			// endTask.
			task.threadHandle.clear();
		}

		// Because the catch swallows the exception, endTask also runs after a failed attempt.
		task.runOn(isSwing, endTask);
	}
}
