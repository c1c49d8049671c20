package app.ui;

import java.io.File;

/**
 * The main class for activating the log subsystem. It contains
 * the log queue, condition variable, log writer and 
 * optionally backup thread. 
 *
 */
public class LogSubsystem {

  /** Logger for diagnostic messages */
  private static ServiceLogger logger = ServiceLogger.getCallerLogger();
	
	private String logDir;
	private String problemLogDir;
	private String archiveDir;
	
	private ResultHandler dataSource;

	private TaskQueue2 logQueue;
	private LogFileCondition logCondition;
  private LogQueueConsumer logWriter;
  private LogSender logArchiver;

  private boolean _enabled;

  /** 
   * Creates an instance of the log subsystem, if parameters are valid.
   * @param log_dir The name of the log directory for initial load. Cannot be <code>null</code>.
   * @return a log subsystem instance, or <code>null</code>.
   */
  public static LogSubsystem create(ResultHandler query_source, String log_dir) {
    // Passing null for the problem log directory makes it default to a directory named invalid
    // next to log_dir.
    return create(query_source, log_dir, null);
  }

  /** 
   * Creates an instance of the log subsystem with the default problem log
   * directory, if parameters are valid.
   * @param log_dir The name of the log directory for initial load. Cannot be <code>null</code>.
   * @param archive_dir is the name of the archive directory. Ignored if not valid.
   * @return a log subsystem instance, or <code>null</code>.
   */
  public static LogSubsystem create(ResultHandler query_source, String log_dir, 
                                    String archive_dir) {
    return create(query_source, log_dir, null, archive_dir);
  }

  /** 
   * Creates an instance of the log subsystem, if parameters are valid.
   * @param log_dir The name of the log directory for initial load. Must be valid.
   * @param problem_log_dir The name of the problem log directory.
   * If <code>null</code>, a directory <code>invalid</code> next to 
   * <em>log_dir</em> is used.
   * @param archive_dir is the name of the archive directory. Ignored if not valid.
   * @return a log subsystem instance, or <code>null</code>.
   */
  public static LogSubsystem create(ResultHandler query_source, String log_dir, 
                                    String problem_log_dir, String archive_dir) {
    // Validate log dir
    if (!isValidLogDir(log_dir))
      return null;
    // Validate problem log directory and create its default if necessary
    if (problem_log_dir == null) {
      // For example, log_dir "/var/app/logs" gives "/var/app/invalid".
      File log_dir_path = new File(log_dir);
      problem_log_dir = log_dir_path.getParent() + File.separator + "invalid";
    }
    // An unusable problem log directory stops creation, while an unusable archive directory only
    // turns archiving off.
    if (!isValidProblemLogDir(problem_log_dir))
      return null;
    // Validate archive directory
    if (!isValidArchiveDir(archive_dir))
      archive_dir = null;
    LogSubsystem log_subsystem = new LogSubsystem(query_source, log_dir, 
                                                  problem_log_dir, archive_dir);
    return log_subsystem;
  }

  /** 
   * Creates an instance of LogSubsystem.
   * @param log_dir The name of the log directory for initial load. Cannot be <code>null</code>.
   * @param problem_log_dir The name of the problem log directory. Cannot be <code>null</code>.
   * @param archive_dir The name of the archive directory, or <code>null</code>.
   */
  private LogSubsystem(ResultHandler query_source, String log_dir, 
                       String problem_log_dir, String archive_dir) {
		logDir = log_dir;
    problemLogDir = problem_log_dir;
    archiveDir = archive_dir;
    dataSource = query_source;

    // The queue and the condition must exist before the writer and archiver that share them are
    // built.
    logQueue = new TaskQueue2();
    logCondition = new LogFileCondition();
    logWriter = new LogQueueConsumer(logQueue, logCondition, logDir, problemLogDir);
    logArchiver = new LogSender(dataSource, logCondition, logDir, problemLogDir, archiveDir);
  }

  /** 
   * Starts the archiver thread, if any, and the log writer.
   */
  synchronized public void start() {
    // A second start is a no-op. The archiver, if present, starts before the writer.
    if (isEnabled()) return;
    if (hasLogArchiver()) logArchiver.start();
		logWriter.start();
    setEnabled(true);
    if (logger.isInfoEnabled())
      logger.info("CQLog subsystem started.");
  }	

  /** 
   * Waits for pending log tasks to be processed, then stops the log writer
   * and the archiver thread, if any.
  */
  synchronized public void stop() {
    // Calling stop before start does nothing. submit shares this lock, so it waits until stop
    // finishes and then returns false.
    if (!isEnabled()) return;
    if (logger.isInfoEnabled())
      logger.info("Stopping CQLog subsystem...");
		// 1. Stop queue consumer writer:
		long intervalMillis = 1000;
		// 1.a Wait for queue consumer to finish processing remaining log tasks.
    while (!logQueue.isEmpty())
      try { Thread.sleep(intervalMillis); } catch (Exception ignore) { }
    // The queue can be empty while the writer is still handling the last task, so a further pause
    // and a busy check follow.
    try { Thread.sleep(intervalMillis); } catch (Exception ignore) { }
		// 1.b Wait for queue consumer thread to become idle
		while (logWriter.isBusy())
      try { Thread.sleep(intervalMillis); } catch (Exception ignore) { }
		// 1.c Stop queue consumer thread
		logWriter.stop();
    // Stop the archiver thread once it has caught up with the current log:
    if (hasLogArchiver()) {
	    // nil is created once before the loop. Each pass posts a fresh marker to the condition,
	    // sleeps, then reads the archiver's pending batch. The loop ends when that batch's
	    // distanceFrom(nil) is no longer positive.
	    LogFileId nil = LogFileId.create();
      for (LogFileId instance = null; nil.distanceFrom(instance) > 0L; instance = logArchiver.getPendingBatch()) {
        try {
          logCondition.setCurrentLogFile(LogFileId.create());
        } catch (Throwable e) {
          logger.error("Error updating log condition variable - " + e.getMessage());
          // If the condition cannot be updated, the wait ends here, but the archiver is still
          // stopped.
          break;
        } 
        try { Thread.sleep(intervalMillis); } catch (Exception ignore) { }
      }
      logArchiver.stop();
    }
    setEnabled(false);
    if (logger.isInfoEnabled())
      logger.info("CQLog subsystem stopped.");
  }

  /** 
   * Submits a task to the log queue dispatcher.
   * @param log_instance is a log entry descriptor.
   * @return <em>true</em> if the task was successfully posted, false otherwise.
   */
  synchronized public boolean submit(ValidatingFileWriter log_instance) {
    // Returns false when the subsystem is not running.
    boolean result = false;
    if (isEnabled())
      result = getLogQueue().enqueue(log_instance);
    return result;
  }

  /** 
   * Returns true if the subsystem has been started.
   * @return <em>true</em> if the subsystem has been started and
   * <em>false</em> otherwise.
   */
  synchronized public boolean isRunning() { return isEnabled(); }

  /** 
   * Returns a log directory.
   * @return a log directory. This method never returns <code>null</code>.
   */
  public String getLogDir() { return logDir; }

  /** 
   * Returns problem log directory.
   * @return problem log directory. This method never returns <code>null</code>.
   */
  public String getProblemLogDir() { return problemLogDir; }

  /** 
   * Returns archive directory.
   * @return archive directory. This method returns <code>null</code> if 
   * no archive directory was specified or if it was invalid.
   */
  public String getArchiveDir() { return archiveDir; }

  private boolean isEnabled() { return _enabled; }

  private void setEnabled(boolean enabled) { _enabled = enabled; }
	
	public ResultHandler getDataSource() { return dataSource; }
	public TaskQueue2 getLogQueue() { return logQueue; }
	public LogFileCondition getLogCondition() { return logCondition; }
	public LogQueueConsumer getLogWriter() { return logWriter; }
  public LogSender getLogArchiver() { return logArchiver; }
  /**
   * Setting null turns archiving off for later start and stop calls.
   */
  public void setLogArchiver(LogSender instance) { logArchiver = instance; }
  public boolean hasLogArchiver() { return getLogArchiver() != null; }

  private static boolean isValidLogDir(String log_dir) {
    boolean valid_status = false;
    if (log_dir == null)
      logger.error("Null log directory.");
    else if (log_dir.trim().length() <= 0)
      logger.error("Empty string passed as a log directory.");
    else {
      // A null from ensureLogDirectory means the directory cannot be used.
      if (LogHelper.ensureLogDirectory(log_dir) == null)
        logger.error("Failed to locate log directory [" + log_dir + "]");
      else
        valid_status = true;
    }
    return valid_status;
  }

  private static boolean isValidProblemLogDir(String log_dir) {
    boolean valid_status = false;
    if (log_dir == null)
      logger.error("Null problem log directory.");
    else if (log_dir.trim().length() <= 0)
      logger.error("Empty string passed as a problem log directory.");
    else {
      if (LogHelper.ensureLogDirectory(log_dir) == null)
        logger.error("Failed to locate problem log directory [" + log_dir + "]");
      else
        valid_status = true;
    }
    return valid_status;
  }

  private static boolean isValidArchiveDir(String archive_dir) {
    // A null or blank archive directory counts as not given and logs nothing. Only a non-blank
    // directory that cannot be used logs a warning.
    if (archive_dir == null) archive_dir = "";
    archive_dir = archive_dir.trim();
    boolean valid_status = false;
    if (archive_dir.length() > 0) {
      if (LogHelper.ensureLogDirectory(archive_dir) == null)
        logger.warn("Failed to locate log archive directory [" + archive_dir + "], ignored.");
      else
        valid_status = true;
    }
    return valid_status;
  }
}
