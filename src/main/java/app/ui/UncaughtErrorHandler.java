/*
 * Passes every exception that no thread caught to the service logger; the thread argument is not
 * used.
 */
package app.ui;

final class UncaughtErrorHandler
  implements Thread.UncaughtExceptionHandler
{
  @Override
  public void uncaughtException(Thread t, Throwable e)
  {
    ServiceLogger.logUncaught(e);
  }
}
