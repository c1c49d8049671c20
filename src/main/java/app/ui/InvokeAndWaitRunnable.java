/*
 * Wraps a Runnable so that its failure is caught instead of escaping the event thread.
 */
package app.ui;

/**
 * Runs the target on the event thread and keeps what it threw in error, so the waiting caller can
 * rethrow it.
 */
class InvokeAndWaitRunnable implements Runnable
{
  final Runnable target;
  Throwable error;

  InvokeAndWaitRunnable(Runnable target)
  {
    this.target = target;
  }

  @Override
  public void run()
  {
    try
    {
      target.run();
    }
    catch (Throwable t)
    {
      // Catching Throwable keeps Errors too; error stays null after a normal run.
      error = t;
    }
  }
}
