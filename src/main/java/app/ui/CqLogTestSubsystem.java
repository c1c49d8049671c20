/*
 * Starts a log delivery subsystem for tests, with outstanding and delivered folders under the test
 * runner's directory and its HTTP appender disabled. submit and shutdown act only after init has
 * created the subsystem; before that, or if creation failed, submit returns false and shutdown
 * does nothing.
 */
package app.ui;

import java.io.File;

public class CqLogTestSubsystem
{
  private static ServiceLogger log = ServiceLogger.getCallerLogger();
  private static LogSubsystem subsystem;

  public static void init()
  {
    String dir = CQLogTestRunner.testDir;

    String outstandingDir = dir + File.separator + "outstanding";
    HttpLogAppender appender = null;
    String deliveredDir = dir + File.separator + "delivered";
    new LogAgent();
    appender = new HttpLogAppender("host-name", 8080, "user-name", "user-password");
    appender.setEnabled(false);

    // create may return null, in which case an error is logged and nothing is started.
    subsystem = LogSubsystem.create(appender, outstandingDir, deliveredDir);
    if (subsystem != null)
    {
      subsystem.start();
      if (log.isInfoEnabled())
        LogUtils.info(log, "CQLog test subsystem initialized.");
    }
    else
    {
      LogUtils.error(log, "Error initializing CQLog test subsystem!");
    }
  }

  public static boolean submit(ValidatingFileWriter fileWriter)
  {
    boolean status = false;
    if (subsystem != null)
    {
      status = subsystem.submit(fileWriter);
    }
    return status;
  }

  public static void shutdown()
  {
    if (subsystem != null)
    {
      subsystem.stop();
    }
  }
}
