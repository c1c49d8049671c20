package app.ui;

// Catches uncaught exceptions and logs them to the error reporter
class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler
{
    final LogViewFrame parent;

    UncaughtExceptionLogger(LogViewFrame parent)
    {
        this.parent = parent;
    }

    public void uncaughtException(Thread thread, Throwable ex)
    {
        // Reports through the static errorReporter. The failing thread and the parent frame are
        // not used.
        LogViewFrame.errorReporter.error("Uncaught Exception", ex);
    }
}
