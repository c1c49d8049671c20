/*
 * Background thread that reports a running query's elapsed time to a QueryCallback once a second
 * until it is interrupted. When notifyStart is set, it first runs QueryExecuteTask on the event
 * dispatch thread and waits, so result holds the monitor task before the loop begins. Each tick
 * writes a status string, copies the elapsed time into result, and schedules a ResourceReleaser
 * while result was not stopped automatically. beginStep and endStep switch the status to show a
 * step line and step time. On exit it schedules ResultsDisplayTask.
 */
package com.torsalor.datastudio.queryanalyzer;

import app.ui.GuiUtils;
import app.ui.ConnectionProfile;
import app.ui.Messages;
import app.ui.QueryCallback;
import app.ui.QueryTask;

public class QueryStatusThread extends Thread
{
	/**
	 * Receives each status string, and is also handed to ExecMonitor by QueryExecuteTask.
	 */
	QueryCallback writer;

	private long startTime;

	/** Step start time. */
	private long stepStartTime;

	/** Step end time. */
	private long stepEndTime;

	private int stepLine = 1;

	String sql = "";

	String source = "";

	ConnectionProfile connection;

	/** If true, keep running. */
	private volatile boolean running = true;

	private boolean notifyStart = true;

	/**
	 * Set on the event dispatch thread by QueryExecuteTask and read here each tick, hence
	 * volatile. It stays null until that task runs.
	 */
	protected volatile QueryTask result;

	public QueryStatusThread(final QueryCallback writer, long startT,
			final String sql, final String source,
			final ConnectionProfile connection)
	{
		this(writer, startT, sql, source, connection, true);
	}

	public QueryStatusThread(final QueryCallback writer, long startT,
			final String sql, final String source,
			final ConnectionProfile connection, final boolean notifyStart)
	{
		this.writer = writer;
		this.startTime = startT;
		this.sql = sql;
		this.source = source;
		this.connection = connection;
		this.notifyStart = notifyStart;
	}

	public void run()
	{
		if (notifyStart)
		{
			GuiUtils.invokeAndWaitOnEdt(new QueryExecuteTask(this));
		}

		while (running)
		{
			// The interrupt is checked before the sleep, but the rest of the iteration still runs,
			// so one final status update happens before the loop ends.
			if (isInterrupted())
				running = false;

			long elapsed;

			// Wait a second between status updates.
			try
			{
				Thread.sleep(1000);
			}
			catch (final InterruptedException e)
			{
				running = false;
			}

			elapsed = System.currentTimeMillis() - this.startTime;

			// Update status msg
			updateStatus(false);

			if (result != null)
				result.runningTime = elapsed;

			if (result != null && !result.stoppedAutomatically)
			{
				GuiUtils.runOnEdt(new ResourceReleaser(this));
			}
		}

		GuiUtils.runOnEdt(new ResultsDisplayTask(this));
	}

	@Override
	public void interrupt()
	{
		super.interrupt();
		// Clearing running as well as setting the interrupt flag stops the loop at the next
		// condition check.
		this.running = false;
	}

	/**
	 * Starts timing a step.
	 * 
	 * @param stepLine
	 * 		The line of the step; ignored unless positive.
	 */
	public void beginStep(final int stepLine)
	{
		this.stepStartTime = System.currentTimeMillis();

		if (stepLine > 0)
			this.stepLine = stepLine;

		// Passing true shows the step line at once, even before any step time has passed.
		updateStatus(true);
	}

	/**
	 * Ends timing the current step.
	 */
	public void endStep()
	{
		this.stepEndTime = System.currentTimeMillis();
	}

	/**
	 * Updates the message with timing stats.
	 * 
	 * @param updateContent
	 * 		True to include the step line and step time even if no step
	 * 		time has elapsed.
	 */
	private void updateStatus(boolean updateContent)
	{
		long elapsed;
		long stepElapsed = 0;

		final StringBuilder sb = new StringBuilder();

		elapsed = System.currentTimeMillis() - this.startTime;

		if (this.stepStartTime > 0)
		{
			stepElapsed = System.currentTimeMillis() - this.stepStartTime;

			// Once endStep has stamped a time after the step start, the step time stops growing;
			// otherwise it is measured up to now.
			if (this.stepEndTime > 0 && this.stepEndTime > this.stepStartTime)
				stepElapsed = this.stepEndTime - this.stepStartTime;
		}

		if (!updateContent && stepElapsed <= 0)
		{
			sb.append(Messages.getFormatted(
					"QueryStatusThread.msgTime",
					"[Time: {0}]", formatDuration(elapsed)));
		}
		else
		{
			sb
					.append(Messages
							.getFormatted("QueryStatusThread.msgExecutionTime", "[Execution Time: {0}]",
									formatDuration(elapsed)));
			sb
					.append(Messages
							.getFormatted("QueryStatusThread.msgStepLine", "[Step Line: {0}, Time: {1}]", this.stepLine,
									formatDuration(stepElapsed)));
		}

		writer.setResult(sb.toString(), true);
	}

	private String formatDuration(long elapsed)
	{
		long hours = 0;
		long minutes = 0;
		long seconds = 0;
		long milliseconds = 0;
		long remainder = elapsed;

		// Example: 3723456 ms splits into 456 ms, 3723 s giving 3 s, 62 min giving 2 min, and then
		// 1 h, so the text is 1h 2m 3s.
		if (elapsed > 0)
		{
			milliseconds = elapsed % 1000;
			remainder = elapsed - milliseconds;

			if (remainder > 0)
			{
				long secondsTotal = remainder / 1000;
				seconds = secondsTotal % 60;
				remainder = secondsTotal - seconds;

				if (remainder > 0)
				{
					long minutesTotal = remainder / 60;
					minutes = minutesTotal % 60;
					remainder = minutesTotal - minutes;

					if (remainder > 0)
					{
						long hoursTotal = remainder / 60;
						hours = hoursTotal % 60;
						remainder = hoursTotal - hours;
					}
				}
			}
		}

		boolean haveLargerUnit = false;
		final StringBuilder sb = new StringBuilder();

		// Display hours.
		if (hours > 0)
		{
			sb.append(hours).append(
					Messages.get("QueryStatusThread.stringHours", "h "));
			haveLargerUnit = true;
		}

		// Once a larger unit is shown, smaller ones are shown even when zero, so 3600000 ms reads
		// 1h 0m 0s.
		if (minutes > 0 || haveLargerUnit == true)
		{
			sb.append(minutes).append(
					Messages.get("QueryStatusThread.stringMinutes", "m "));
			haveLargerUnit = true;
		}

		if (seconds > 0 || haveLargerUnit == true)
		{
			sb.append(seconds).append(
					Messages.get("QueryStatusThread.stringSeconds", "s "));
			haveLargerUnit = true;
		}
		// Milliseconds appear only for durations under a second: 750 gives 750ms and 0 gives 0ms,
		// while 1500 gives just 1s.
		if (elapsed < 1000)
			sb.append(elapsed).append(
					Messages.get("QueryStatusThread.stringMilliseconds", "ms "));

		return sb.toString().trim();
	}
}
