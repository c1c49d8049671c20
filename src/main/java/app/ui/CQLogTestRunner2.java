/*
 * Runs a local stress test of the logging subsystem. It initializes the service logger, starts ten
 * producer workers in parallel, and waits for each one to finish. It then shuts remote logging
 * down and exits the JVM after a five-second pause.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CQLogTestRunner2 {


  /**
   * The path resolves under the user's home directory. For example, with a home of /home/u and a
   * slash separator it becomes /home/u/.monitorstudio/clog-cqlog-test.
   */
  static final String LOG_DIRECTORY = System.getProperty("user.home")
    + File.separator + ".monitorstudio"
    + File.separator + "clog-cqlog-test";
  static final String LOG_NAME = "aqualogs";
  private static ServiceLogger logger;

  /**
   * Main program entry for the local test runner.
   */

  public static void main(String[] args) {
    ServiceLogger.init(LOG_DIRECTORY, "cqlogTest.log");
    ServiceLogger.sendLogFile(LOG_NAME, "testuser", "<password>");

    // start several log workers in parallel
    List<ControllableRunnable> workerList = new ArrayList<ControllableRunnable>();
    final int TEST_WORKER_COUNT = 5;
    for (int i = 0; i < TEST_WORKER_COUNT; i++) {
      // Worker ids start at 1, so each of the two groups of five is numbered 1 to 5.
      workerList.add(new LogMessageProducer(i + 1));
    }
    final int TEST_PRODUCER_COUNT = 5;
    for (int i = 0; i < TEST_PRODUCER_COUNT; i++) {
      workerList.add(new LogMessageProducer2(i + 1));
    }

    // fire up test workers to send logs in parallel
    for (ControllableRunnable worker : workerList) {
      worker.start();
    }
    // wait until all workers have completed their task
    for (ControllableRunnable worker : workerList) {
      try {
        // Every worker is joined in list order, so the loop ends only after all have finished. An
        // interrupted or failed join is swallowed, and the loop moves on to the next worker.
        worker.join();
      } catch (Exception e) {
      }
    }
    System.out.println("========> shutting down CLog-CQLog subsystem <========");
    // This runs only after every join has returned, so remote logging stops once the workers are
    // done producing.
    ServiceLogger.shutdownRemoteLogging();
    System.out.println("Done with CLog-CQLog subsystem test.");
    long waitPeriod = 5000L;
    System.out.println("Check your IDE and see if all CQLog threads have terminated as expected...");
    try {
      Thread.sleep(waitPeriod);
    } catch (Exception e) {
    }
    System.out.println("CLog-CQLog test main program terminated");
    // System.exit ends the JVM even if non-daemon threads are still alive after the pause.
    System.exit(0);

  }

}
