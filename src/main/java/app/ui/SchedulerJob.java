/*
 * Quartz job that looks up the ScheduledJob for the firing context and treats the job's notes
 * string as its script type. Only "aqua" runs: the script file is read as text and run through a
 * NamedLogListener. "bat", "sh" and "sql" throw NotImplementedYetException, and any other value
 * throws an unknown-type exception. Each Exception raised inside the try is caught and printed
 * with the job name as a prefix.
 */
package app.ui;

import java.io.File;

import org.quartz.Job;
import org.quartz.JobExecutionContext;

public class SchedulerJob implements Job
{
	public static final String AQUA_TYPE = "aqua"; 
	public static final String SH_TYPE = "sh"; 
	public static final String BAT_TYPE = "bat"; 
	public static final String SQL_TYPE = "sql"; 

	private static ServiceLogger executor = ServiceLogger.getCallerLogger();

	/**
	 *  This methos will be called by quartz when job is triggered   
	 */
	public void execute(JobExecutionContext executionContext)
	{
		// These lookups sit outside the try, so a failure here bypasses the handler below.
		ScheduledJob job = SchedulerService.jobOf(executionContext);
		File file = job.getScriptFile();
		String job_name = job.getName();
		System.out.println("[" + job_name + "]: Started");
		
		try {
			// Comparing from the constant side keeps a null note safe: it reaches the unknown-type
			// branch and prints "null".
			String type = job.getNotes();
			
			if( AQUA_TYPE.equals(type) )
			{
				String code;
				code = FileUtils2.readTextDetectingEncoding(file);
				NamedLogListener listener = new NamedLogListener(this, code, job_name);
				// run() is called directly rather than on a new thread, so execute returns only
				// after the script call returns.
				listener.run();
			}
			else
			if( BAT_TYPE.equals(type) )
			{
				throw new NotImplementedYetException();
			}
			else
			if( SH_TYPE.equals(type) )
			{
				throw new NotImplementedYetException();
			}
			else
			if( SQL_TYPE.equals(type) )
			{
				throw new NotImplementedYetException();
			}
			else
			{
				throw new Exception(Messages.get("SchedulerJob.err.unknown job type", "Unknown job type:") + " " + type);
			}
			
		}
		catch (Exception ex) {
			String err = GuiUtils.stackTraceToString(ex);
			System.out.println("[" + job_name + "]: " + err);
		}
	}
}
