package app.ui;

import java.util.Date;

import org.apache.log4j.Level;

/**
 * Simulates bursty log traffic: one worker thread submits exactly `iterations` messages in batches
 * whose sizes depend on the clock.
 */
public class LogMessageProducer implements ControllableRunnable {

  private static ServiceLogger logger = ServiceLogger.getCallerLogger();

  // For simulation purposes only...
  private static int sleepSeconds = 5;
  private static int iterations = 30;
  private static int batchDivisor = 7;

  private int _id;
  private Thread worker;

  private static final String SERVICE_NAME = "TestCQLogMessageService";

  private static String[] syslogLevels = {
    "" + Level.FATAL.getSyslogEquivalent(),
    "" + Level.ERROR.getSyslogEquivalent(),
    "" + Level.WARN.getSyslogEquivalent(),
    "" + Level.INFO.getSyslogEquivalent(),
    "" + Level.DEBUG.getSyslogEquivalent(),
    "" + Level.TRACE.getSyslogEquivalent()

  };

  private static String LINE_SEPARATOR = LogUtils.getLineSeparator();
  private static String[] sampleMessages = {
    "One line message.",
    "Line 1 of 2." + LINE_SEPARATOR + "Line 2 of 2.",
    "Line 1 of 3." + LINE_SEPARATOR + "Line 2 of 3."
      + LINE_SEPARATOR + "Line 3 of 3.",
    " An one line message with a leading space."
  };

  // time interval to select the next level
  private static int levelIntervalMillis = 7;

  // time interval to select the next message
  private static int messageIntervalMillis = 13;

  private static int exceptionModulus = 6;

  public LogMessageProducer(int i) {
    _id = i;
  }

  String getName() {
    return "CQLog-Message-Producer-" + _id;
  }

  public void start() {
    if (worker != null) {
      return;
    }
    worker = LogUtils.newThread(this, "Test-CQLog-Message");
    worker.start();
    LogUtils.info(logger, "+++ " + getName() + " started");
  }

  /**
   * Clearing worker before interrupting fails the run loop's identity check, so the thread exits
   * after its current batch even though the interrupt is swallowed.
   */
  public void stop() {
    if (worker == null) {
      return;
    }
    Thread t = worker;
    worker = null;

    // If the thread is waiting or asleep, this will
    // cause an InterruptedException to be thrown on the
    // thread via Object.wait(), Thread.sleep() or Thread.join()
    t.interrupt();
  }

  /**
   * After stop() has cleared worker, this returns at once without waiting.
   */
  public void join() throws InterruptedException {
    if (worker != null) {
      worker.join();
      LogUtils.info(logger, "xxx " + getName() + " joined");
    }
  }

  public void run() {

    Thread mythread = Thread.currentThread();

    // Upper bound for a batch: 30 / 7 = 4, so time % 4 gives 0 to 3, and with 0 raised to 1 every
    // batch holds 1 to 3 messages.
    int batchSize = iterations / batchDivisor;
    if (batchSize == 0) {
      batchSize = 1;
    }

    int i = 0;
    while (worker == mythread && i < iterations) {

      // Printing messages in a batch manner until the number of
      // iterations are reached. This logic is simply used to 
      // simulate a bursty environment in an unpredictable manner.

      // The batch size for this cycle is the current time modulus the
      // maximum size of a batch; a result of zero is raised to one so
      // that every batch has at least one message.

      long time = new Date().getTime();

      int maxN = (int) (time % batchSize);
      if (maxN == 0) {
        maxN = 1;
      }
      // Trims the last batch so no more than `iterations` messages go out, e.g. i=29 with maxN=3
      // becomes 1.
      int next = i + maxN;
      if (next > iterations) {
        maxN -= (next - iterations);
      }

      for (int j = 0; j < maxN; j++) {
        submit(createMessage());
      }
      i += maxN;

      // sleep between 0 and (sleepSeconds - 1) * 1000 milliseconds
      long ms = (time % sleepSeconds) * 1000;
      // An interrupt from stop() lands here and is ignored; the loop condition then ends the run.
      try {
        Thread.sleep(ms);
      } catch (Exception e) {
      }

    } // outer loop

    LogUtils.info(logger, "--- " + getName() + " terminated");
  }

  public LogMessage createMessage() {
    String serviceName = SERVICE_NAME;
    int level = pickLevel();
    String message = pickMessage();
    Throwable ex = pickException();
    String loggerName = logger.getName();
    return new LogMessage(serviceName, level, message, ex, loggerName);
  }

  public void submit(LogMessage nm) {
    if (!CqLogTestSubsystem.submit(nm)) {
      LogUtils.error(logger, "!!!!!! Error submitting log message to "
          + "the CQLog subsystem");
    }
  }

  private int pickLevel() {
    String level = pickFromArray(syslogLevels, levelIntervalMillis);
    // Stays -1 if the picked level string does not parse as a number.
    int syslogLevel = -1;
    try {
      syslogLevel = Integer.parseInt(level);
    } catch (Exception e) {
    }
    return syslogLevel;
  }

  private String pickMessage() {
    return pickFromArray(sampleMessages, messageIntervalMillis);
  }

  private Throwable pickException() {
    Throwable ex = null;
    long time = new Date().getTime();
    // About one message in six carries an exception, whenever the millisecond clock is a multiple
    // of 6.
    int myIndex = (int) (time % exceptionModulus);
    if (myIndex == 0) {
      ex = new Exception("A simulation exception.");
    }
    return ex;
  }

  // Pick a value from an array of strings based on current time
  // divided by the given interval, modulus the number of elements in
  // the array.  If the time interval is long, the same item will be
  // repeatedly selected.
  String pickFromArray(String[] array, int multiplier) {
    String str = null;
    if (array != null && array.length > 0) {
      long time = new Date().getTime();
      // e.g. time 1000, multiplier 7, six entries: 1000 / 7 = 142, and 142 % 6 = 4. A null or
      // empty array returns null.
      int myIndex = (int) ((time / multiplier) % array.length);
      str = array[myIndex];
    }
    return str;
  }
}
