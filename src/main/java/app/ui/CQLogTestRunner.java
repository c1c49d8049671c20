/*
 * Stress-runs the CQLog subsystem. It sets up logging in a folder under the user's home, starts
 * five LogMessageProducer and five SqlLogMessageProducer threads, and waits for all ten to finish.
 * It then shuts the subsystem down and pauses five seconds so lingering threads can be inspected
 * before the JVM exits.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CQLogTestRunner
{
  static final String appDir = System.getProperty("user.home") + File.separator + ".monitorstudio";
  static final String testDir = appDir + File.separator + "cqlog-test";
  private static ServiceLogger logger;

  public static void main(String[] args)
  {
    ServiceLogger.init(appDir, "cqlogTest.log");
    logger = ServiceLogger.getCallerLogger();
    CqLogTestSubsystem.init();

    // A raw list holds both producer kinds; the loops below read it as ControllableRunnable.
    List threads = new ArrayList();

    int numLogMsgProducers = 5;
    for (int i = 0; i < numLogMsgProducers; i++) {
      LogMessageProducer p = new LogMessageProducer(i + 1);
      threads.add(p);
    }

    int numLogShippers = 5;
    for (int i = 0; i < numLogShippers; i++)
    {
      SqlLogMessageProducer p = new SqlLogMessageProducer(i + 1);
      threads.add(p);
    }

    // Every thread is started before any join, so all ten producers run at the same time.
    for (ControllableRunnable f : (List<ControllableRunnable>) threads) {
      f.start();
    }

    for (ControllableRunnable f : (List<ControllableRunnable>) threads) {
      try
      {
        f.join();
      }
      catch (Exception e)
      {
      }
    }
    System.out.println("========> shutting down CQLog subsystem <========");
    // Shutdown runs only after every join has returned. The System.exit call below ends the
    // process even if non-daemon threads are still alive.
    CqLogTestSubsystem.shutdown();
    System.out.println("Done with CQLog subsystem test.");
    long delay = 5000L;
    System.out.println("Check your IDE and see if all CQLog threads have terminated as expected...");
    try
    {
      Thread.sleep(delay);
    }
    catch (Exception e) {
    }
    System.out.println("CQLog test main program terminated");
    System.exit(0);
  }
}
