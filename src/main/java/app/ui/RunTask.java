/*
 * Carries the finished thread and its error text to the Swing thread, where run hands both to the
 * thread's context through onOperationFinished.
 */
package app.ui;

/**
 * Tells the ER script generator's dialog that generation ended, with the error text or null on
 * success; posted to the Swing thread.
 */
final class RunTask implements Runnable {
  final ErScriptGeneratorThread thread;
  final String errorMessage;

  RunTask(ErScriptGeneratorThread thread, String errorMessage) {
    this.thread = thread;
    this.errorMessage = errorMessage;
  }

  public void run() {
    thread.context.onOperationFinished(thread, errorMessage);
  }
}
