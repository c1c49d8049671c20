/*
 * Holds one scheduled script job: its settings and the record of its runs, and turns them into a
 * Quartz trigger. getRunsLeft is the core: isExpired, getStatus and getTrigger all derive from it
 * and the execution count. updateNextFireTime counts each finished run, while recalculate resets
 * the count after an edit; both refresh nextFireTime. toCsv and fromCsv write and read the same
 * ten fields in the same order, so adding a field means changing both.
 */
package app.ui;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;

import org.quartz.CronTrigger;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;

/**
 * A script job of the scheduler service: what to run, when and how often, and the state of its
 * runs. SchedulerService keeps the jobs in a properties file, one line per job in toCsv form.
 */
public class ScheduledJob
{
	public enum Status { SCHEDULED, RUNNING, COMPLETED, EXPIRED, DISABLED, FAILED }

	private String name;
	private String description = "";
	private String script = "";
	private String notes = SchedulerJob.AQUA_TYPE;
	private boolean enabled = true;
	private ScheduleFrequency recurrence = ScheduleFrequency.ONCE;
	/**
	 * The default -1 means repeat indefinitely for a repeating recurrence, since getRunsLeft
	 * treats any value up to zero that way.
	 */
	private int repeatCount = -1;
	private long startTime = System.currentTimeMillis();

	/**
	 * Of the run state below, toCsv writes only executionCount, lastRunStart and lastRunDuration;
	 * running, exception and nextFireTime are not stored.
	 */
	private boolean running = false;
	private Throwable exception = null;
	private int executionCount = 0;
	private long lastRunStart = 0;
	private long lastRunDuration = 0;
	/**
	 * 0 stands for no next run.
	 */
	private long nextFireTime = 0;

	public ScheduledJob(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getScript()
	{
		return script;
	}

	public void setScript(String script)
	{
		this.script = script;
	}

	public File getScriptFile()
	{
		return new File(script);
	}

	/** The script type: one of the SchedulerJob type names. */
	public String getNotes()
	{
		return notes;
	}

	public void setNotes(String notes)
	{
		this.notes = notes;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public ScheduleFrequency getRecurrence()
	{
		return recurrence;
	}

	/**
	 * count is the number of runs for a repeating job; zero or less repeats it indefinitely. A job
	 * run ONCE ignores it.
	 */
	public void setRecurrence(ScheduleFrequency recurrence, int count)
	{
		this.recurrence = recurrence;
		this.repeatCount = count;
	}

	public int getRepeatCount()
	{
		return repeatCount;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	public boolean isRunning()
	{
		return running;
	}

	public void setRunning(boolean running)
	{
		this.running = running;
	}

	public Throwable getException()
	{
		return exception;
	}

	public void setException(Throwable exception)
	{
		this.exception = exception;
	}

	public int getExecutionCount()
	{
		return executionCount;
	}

	public long getLastRunStart()
	{
		return lastRunStart;
	}

	public long getLastRunDuration()
	{
		return lastRunDuration;
	}

	public long getNextFireTime()
	{
		return nextFireTime;
	}

	/** Runs still allowed, or -1 when the job repeats indefinitely. */
	protected int getRunsLeft()
	{
		// Example: a DAILY job with count 5 that ran twice has 3 runs left; a ONCE job has 1
		// before its run and 0 after.
		if (recurrence == ScheduleFrequency.ONCE)
			return Math.max(0, 1 - executionCount);
		if (repeatCount <= 0)
			return -1;
		return Math.max(0, repeatCount - executionCount);
	}

	/**
	 * A job is expired once it has used all its runs, or when it runs once, never ran and its
	 * start time has passed.
	 */
	public boolean isExpired()
	{
		if (getRunsLeft() == 0)
			return true;
		return recurrence == ScheduleFrequency.ONCE && executionCount == 0
			&& startTime < System.currentTimeMillis();
	}

	public Status getStatus()
	{
		// The checks run in precedence order: a running job shows RUNNING even if it failed
		// before, and a failed job shows FAILED even when disabled.
		if (running)
			return Status.RUNNING;
		if (exception != null)
			return Status.FAILED;
		if (!enabled)
			return Status.DISABLED;
		// COMPLETED is checked before isExpired, so a finished job is not reported EXPIRED even
		// though isExpired is also true for it.
		if (executionCount > 0 && getRunsLeft() == 0)
			return Status.COMPLETED;
		if (isExpired())
			return Status.EXPIRED;
		return Status.SCHEDULED;
	}

	/**
	 * The trigger for the runs left, starting at the start time; null when no run is left.
	 */
	public Trigger getTrigger()
	{
		int runsLeft = getRunsLeft();
		if (runsLeft == 0)
			return null;
		Date start = new Date(startTime);
		// Monthly runs use a cron expression instead of a fixed interval, because months differ in
		// length. The second, minute, hour and day of month come from the start time in the
		// default time zone: a start on the 5th at 10:00:00 gives "0 0 10 5 * ?".
		if (recurrence == ScheduleFrequency.MONTHLY)
		{
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(startTime);
			String cron = c.get(Calendar.SECOND) + " " + c.get(Calendar.MINUTE) + " "
				+ c.get(Calendar.HOUR_OF_DAY) + " " + c.get(Calendar.DAY_OF_MONTH) + " * ?";
			try
			{
				CronTrigger trigger = new CronTrigger(name, SchedulerService.GROUP, cron);
				trigger.setStartTime(start);
				if (runsLeft > 0)
				{
					// The end time falls one second after the last run: with 3 runs left from 5
					// January at 10:00:00, the end is 5 March at 10:00:01, which allows the
					// January, February and March runs.
					c.add(Calendar.MONTH, runsLeft - 1);
					c.add(Calendar.SECOND, 1);
					trigger.setEndTime(c.getTime());
				}
				return trigger;
			} catch (Exception e) {
				// A bad cron expression is recorded as the job's exception, so getStatus then
				// reports FAILED, and no trigger is returned.
				setException(e);
				return null;
			}
		}
		// SimpleTrigger counts repeats after the first run, so 3 runs left give 2 repeats; a ONCE
		// job always gets 0 repeats.
		int repeats = runsLeft < 0 ? SimpleTrigger.REPEAT_INDEFINITELY : runsLeft - 1;
		return new SimpleTrigger(name, SchedulerService.GROUP, start, null, repeats, getInterval());
	}

	/** Milliseconds between two runs of a SimpleTrigger. */
	protected long getInterval()
	{
		switch (recurrence)
		{
		case HOURLY:
			return 3600000L;
		case DAILY:
			return 86400000L;
		case WEEKLY:
			return 7 * 86400000L;
		default:
			// ONCE and any recurrence not listed get 0; MONTHLY is handled by getTrigger before
			// this is called.
			return 0;
		}
	}

	public void computeNextFireTime()
	{
		Trigger trigger = getTrigger();
		// A null calendar excludes no dates; a job with no runs left gets nextFireTime 0.
		Date next = trigger == null ? null : trigger.computeFirstFireTime(null);
		nextFireTime = next == null ? 0 : next.getTime();
	}

	/** Records a finished run from its context and takes the next fire time of its trigger. */
	public void updateNextFireTime(JobExecutionContext context)
	{
		// The count is raised before the context is read, so it includes this run even when the
		// fire time is missing.
		executionCount++;
		if (context.getFireTime() != null)
			lastRunStart = context.getFireTime().getTime();
		lastRunDuration = context.getJobRunTime();
		Date next = context.getTrigger().getNextFireTime();
		nextFireTime = next == null ? 0 : next.getTime();
	}

	/** After an edit the job starts afresh: its runs are counted again from its start time. */
	public void recalculate()
	{
		// Only the count is reset; the last run start, the duration and any recorded exception
		// stay as they were.
		executionCount = 0;
		computeNextFireTime();
	}

	public String toCsv()
	{
		// Text fields are URL encoded, so commas inside them cannot split the line.
		return enabled + "," + recurrence.symbol + "," + repeatCount + "," + startTime + ","
			+ executionCount + "," + lastRunStart + "," + lastRunDuration + ","
			+ encode(notes) + "," + encode(script) + "," + encode(description);
	}

	/** Reads a job written by toCsv; null when the text holds too few fields. */
	public static ScheduledJob fromCsv(String name, String csv) throws Exception
	{
		// A limit of -1 keeps trailing empty fields, so a job with an empty description still
		// yields ten parts. Malformed numbers throw NumberFormatException to the caller.
		String[] parts = csv.split(",", -1);
		if (parts.length < 10)
			return null;
		ScheduledJob job = new ScheduledJob(name);
		job.enabled = Boolean.parseBoolean(parts[0]);
		job.recurrence = ScheduleFrequency.fromSymbol(parts[1]);
		job.repeatCount = Integer.parseInt(parts[2]);
		job.startTime = Long.parseLong(parts[3]);
		job.executionCount = Integer.parseInt(parts[4]);
		job.lastRunStart = Long.parseLong(parts[5]);
		job.lastRunDuration = Long.parseLong(parts[6]);
		job.notes = decode(parts[7]);
		job.script = decode(parts[8]);
		job.description = decode(parts[9]);
		return job;
	}

	private static String encode(String s)
	{
		try
		{
			// Null is written as an empty string, so it reads back as empty rather than null.
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	private static String decode(String s)
	{
		try
		{
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	public String toString()
	{
		return name;
	}
}
