/*
 * Hands every throwable to the default logger's error log; nothing is rethrown.
 */
package app.ui;

public class ExceptionHandler
{
    public void handle(Throwable e)
    {
        ServiceLogger.defaultLogger.logError(e);
    }
}
