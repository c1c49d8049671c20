package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobListener;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Keeps named ScheduledJob objects, loaded once from a properties file that holds one CSV value
 * per job name. Enabled, unexpired jobs are handed to a Quartz scheduler that is created on
 * demand. Every add, update or removal, and every finished run, writes the whole map back to the
 * file. As Quartz's global job listener, the class marks jobs running or done and posts follow-up
 * work to the Swing event thread, while GraphListeners hear about reloads, start and stop, and
 * single-job changes.
 */
public class SchedulerService implements Validatable, JobListener
{
	public static final String GROUP = "ADS.GROUP";
	public static final String jobKey = "ADS.JOB";
	
	private File configFile;
	private HashMap<String, ScheduledJob> jobs = new HashMap<String, ScheduledJob>();
	private boolean initialized;
	boolean running;
	Scheduler scheduler;
	/**
	 * Static, so every instance shares one listener list.
	 */
	private static Vector<GraphListener> listeners = new Vector<GraphListener>();
	private ServiceLogger logger = ServiceLogger.getCallerLogger();
	
	public SchedulerService(File file)
	{
		configFile = file;
	}
	
	public void addListener(GraphListener listener)
	{
		listeners.add(listener);
	}
	
	public void removeListener(GraphListener listener)
	{
		listeners.remove(listener);
	}
	
	public synchronized void initialize()
	{
		// The flag is set before the file check, so a missing file still counts and any later call
		// returns at once.
		if (initialized) return;
		initialized = true;
		if (configFile.exists() == false) return;
		
		Properties props = new Properties();
		try
		{
			// If loading fails, the properties stay empty and no jobs are added, though listeners
			// are still notified.
			props.load(new FileInputStream(configFile));
		} catch (Exception e) {
			// pass
		}
		for (String key : props.stringPropertyNames())
		{
			try
			{
				ScheduledJob item = ScheduledJob.fromCsv(key, props.getProperty(key));
				// Entries that parse to null or throw are skipped one by one, so a single bad line
				// doesn't stop the rest.
				if (item == null) continue;
				jobs.put(key, item);
			} catch (Exception e) {
				// pass
			}
		}
		fireInitialized();
		for (ScheduledJob job : jobs.values())
		{
			scheduleIfEnabled(job);
		}
	}
	
	protected void fireInitialized()
	{
		// Each listener call is guarded, so one that throws doesn't keep the others from being
		// told.
		for (GraphListener obj : listeners)
		{
			try
			{
				obj.onRefresh();
			} catch (Exception e) {
			}
		}
	}
	
	protected void fireStateChanged(boolean started)
	{
		for (GraphListener obj : listeners)
		{
			try
			{
				obj.onSelectionChanged(started, running);
			} catch (Exception e) {
			}
		}
	}
	
	protected void fireJobChanged(ScheduledJob job)
	{
		for (GraphListener obj : listeners)
		{
			try
			{
				obj.onItemChanged(job);
			} catch (Exception e) {
			}
		}
	}
	
	public synchronized ScheduledJob[] getJobs()
	{
		return jobs.values().toArray(new ScheduledJob[jobs.size()]);
	}
	
	protected synchronized boolean hasRunningJob()
	{
		for (ScheduledJob job : jobs.values())
		{
			if (job.isRunning()) return true;
		}
		return false;
	}
	
	public synchronized boolean hasJob(String name)
	{
		return jobs.containsKey(name);
	}
	
	protected synchronized void save()
	{
		Properties props = new Properties();
		synchronized (this)
		{
			for (ScheduledJob job : jobs.values())
			{
				props.setProperty(job.getName(), job.toCsv());
			}
		}
		try
		{
			// Overwrites the file with the full job map; a failure is only logged as a warning.
			FileOutputStream fos = new FileOutputStream(configFile);
			try
			{
				props.store(fos, "");
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			logger.warn("Failed to save " + configFile);
		}
	}
	
	public synchronized void addJob(ScheduledJob item)
	{
		jobs.put(item.getName(), item);
		scheduleIfEnabled(item);
		save();
		fireInitialized();
	}
	
	public synchronized void start()
	{
		if (!isStarted())
		{
			try
			{
				scheduler = new StdSchedulerFactory().getScheduler();
				scheduler.addGlobalJobListener(this);
				scheduler.start();
				fireStateChanged(true);
			} catch (Exception e) {
				logger.logError(e);
			}
		}
	}
	
	public synchronized void stop()
	{
		if (isStarted())
		{
			try
			{
				scheduler.shutdown();
				scheduler = null;
				fireStateChanged(false);
			} catch (Exception e) {
				logger.logError(e);
			}
		}
	}
	
	public void restart()
	{
		stop();
		start();
	}
	
	public synchronized void updateJob(ScheduledJob item)
	{
		// The old Quartz trigger and job are removed first, since Quartz rejects scheduling a job
		// under a name it already stores.
		unschedule(item);
		scheduleIfEnabled(item);
		save();
		fireJobChanged(item);
	}
	
	public synchronized void removeJob(ScheduledJob item)
	{
		if (isStarted())
		{
			unschedule(item);
		}
		jobs.remove(item.getName());
		save();
		fireInitialized();
	}
	
	public synchronized boolean isStarted()
	{
		return scheduler != null;
	}
	
	public boolean isRunning()
	{
		return running;
	}
	
	protected void scheduleIfEnabled(ScheduledJob job)
	{
		if (!job.isEnabled()) return;
		if (job.isExpired()) return;
		
		scheduleWith(job, job.getTrigger());
	}
	
	protected void scheduleWith(ScheduledJob job, Trigger trigger)
	{
		// A null trigger leaves the job unscheduled; otherwise the scheduler is started if needed.
		if (trigger == null) return;
		if (!isStarted())
		{
			start();
		}
		job.computeNextFireTime();
		JobDetail detail = new JobDetail(job.getName(), GROUP, SchedulerJob.class);
		// The job travels in the JobDataMap under jobKey, which is how jobOf finds it again in the
		// listener callbacks.
		detail.getJobDataMap().put(jobKey, job);
		try
		{
			scheduler.scheduleJob(detail, trigger);
		} catch (Exception e) {
			// A scheduling failure is kept on the job rather than thrown, and listeners are told
			// either way.
			job.setException(e);
		}
		fireJobChanged(job);
	}
	
	public void runNow(ScheduledJob job)
	{
		if (!isStarted())
		{
			start();
		}
		// Appending the current time in milliseconds gives each manual run its own trigger name.
		SimpleTrigger trigger = new SimpleTrigger(job.getName() + System.currentTimeMillis(), GROUP);
		try
		{
			if (scheduler.getJobDetail(job.getName(), GROUP) != null)
			{
				// The job is already stored under its name, so the trigger fires that job.
				trigger.setJobName(job.getName());
				trigger.setJobGroup(GROUP);
				scheduler.scheduleJob(trigger);
				fireJobChanged(job);
				return;
			}
		} catch (Exception e) {
			job.setException(e);
			fireJobChanged(job);
			return;
		}
		// No stored job exists yet, so the job is stored together with this one-shot trigger.
		scheduleWith(job, trigger);
	}
	
	protected void unschedule(ScheduledJob item)
	{
		try
		{
			// Each step fails quietly on its own; with no scheduler the null dereference is caught
			// too, so nothing happens.
			scheduler.unscheduleJob(item.getName(), GROUP);
		} catch (Exception e) {
		}
		try
		{
			scheduler.deleteJob(item.getName(), GROUP);
		} catch (Exception e) {
		}
	}
	
	@Override
	public String getName()
	{
		return "SchedulerServiceManager";
	}
	
	@Override
	public void jobExecutionVetoed(JobExecutionContext context)
	{
		// no hook
	}
	
	@Override
	public void jobToBeExecuted(JobExecutionContext context)
	{
		ScheduledJob job = jobOf(context);
		job.setRunning(true);
		// Quartz calls this on its own thread, so the GUI update is posted to the event thread.
		GuiUtils.runOnEdt(new SchedulerTask(this, job));
	}
	
	@Override
	public void jobWasExecuted(JobExecutionContext context, JobExecutionException ex)
	{
		ScheduledJob job = jobOf(context);
		job.setRunning(false);
		job.setException(ex);
		job.updateNextFireTime(context);
		// Saving after each run keeps the recorded outcome and next fire time in the file.
		save();
		GuiUtils.runOnEdt(new TaskCompletionRunnable(this, job));
	}
	
	public static ScheduledJob jobOf(JobExecutionContext context)
	{
		return (ScheduledJob) context.getJobDetail().getJobDataMap().get(jobKey);
	}
	
	@Override
	public boolean isValid()
	{
		// While running, closing goes ahead only if the user confirms the prompt.
		if (running)
		{
			return DialogUtils.confirm(null, Messages.get("SchedulerServiceManager.closing.message",
					"Scheduler is running.  Do you want to cancel running job(s)?"),
					Messages.get("SchedulerServiceManager.closing.title", "Scheduler"));
		}
		else
		{
			return true;
		}
	}
}
