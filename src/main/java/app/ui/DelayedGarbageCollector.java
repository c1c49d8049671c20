package app.ui;

/**
 *  Requests a garbage collection
 *
 */
class DelayedGarbageCollector implements Runnable {

  /**
   *  Invoke the garbage collector
   *
   */
  @Override
  public void run() {
    try {
      // Any exception from the wait is ignored so the collection request still runs.
      wait(2000);
    } catch (Exception e) {
    }
    // This is only a request; the JVM may ignore it.
    System.gc();
  }

}
