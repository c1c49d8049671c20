package app.ui;

import java.io.File;

/**
 * Bridge for accessing log server functionality from CLog.
 */
public class CQLogBridge
{
  /**
   * A service logger.
   */
  private static ServiceLogger logger = ServiceLogger.getCallerLogger();

  /**
   * The CQ log subsystem.
   */
  private static LogSubsystem cqLog;

  /**
   * Init
   * 
   * @param logDir
   * @param host
   * @param port
   * @param path
   * @param user
   * @param pwd
   * @param keepLogs
   */
  public static void initialize(String logDir, String host, int port, String path, String user, String pwd,
      boolean keepLogs)
  {
    String errPrefix = "Failed to initialize CQLog for CLog: ";
    
    // Each failed check logs and returns before cqLog is assigned, so isRunning and deliver still
    // see the previous subsystem, or null if there was none.
    if (logDir == null)
    {
      LogUtils.error(logger, errPrefix + "log directory not specified");
      return;
    }
    if (host == null)
    {
      LogUtils.error(logger, errPrefix + "log server host not specified");
      return;
    }
    // Only negative ports are rejected; 0 passes.
    if (port < 0)
    {
      LogUtils.error(logger, errPrefix + "invalid log server port [" + port + "]");
      return;
    }
    if (path == null)
    {
      LogUtils.error(logger, errPrefix + "log server path not specified");
      return;
    }
    // pwd is not checked and is handed to the appender even when null.
    if (user == null)
    {
      LogUtils.error(logger, errPrefix + "log server user name not specified");
      return;
    }

    // With logDir "logs" on Unix this gives "logs/outstanding". deliveredDir stays null unless
    // keepLogs is set.
    String outstandingDir = logDir + File.separator + "outstanding";
    String deliveredDir = null;
    if (keepLogs)
      deliveredDir = logDir + File.separator + "delivered";

    cqLog = LogSubsystem.create(new HttpLogAppender(host, port, path, user, pwd), outstandingDir, deliveredDir);

    if (cqLog != null)
    {
      cqLog.start();

      if (logger.isInfoEnabled())
        LogUtils.info(logger, "CQLog subsystem for CLog initialized.");
    }
    else
    {
      LogUtils.error(logger, "Error initializing CQLog subsystem for CLog!");
    }
  }

  /**
   * @return  true if the CQ log subsystem is running
   */
  public static boolean isRunning()
  {
    return cqLog == null ? false : cqLog.isRunning();
  }

  /**
   * Delegates the deliver call.
   * 
   * @param file
   */
  public static boolean deliver(ValidatingFileWriter file)
  {
    // Returns false when no subsystem was created.
    boolean submitted = false;
    if (cqLog != null)
      submitted = cqLog.submit(file);

    return submitted;
  }

  /**
   * Clean up.
   */
  public static void shutdown()
  {
    // cqLog is not cleared, so isRunning afterwards reports whatever the stopped subsystem
    // returns.
    if (cqLog != null)
    {
      cqLog.stop();

      if (logger.isInfoEnabled())
        LogUtils.info(logger, "CQLog subsystem for CLog stopped.");
    }
  }
}
