/*
 * The error reaches the owner through listener.owner, which is looked up when run executes rather
 * than when the task is built.
 */
package app.ui;

/**
 * Holds one error for the listener's owner; the owner reports it when run is called.
 */
class ThrowableLogTask implements Runnable
{
  final Throwable error;
  final EdtOutputListener listener;

  ThrowableLogTask(EdtOutputListener listener, Throwable error)
  {
    this.listener = listener;
    this.error = error;
  }

  public void run()
  {
    this.listener.owner.reportError(this.error);
  }
}
