/*
 * Base for background work. The constructor wraps the task in a TaskRunnable with exception,
 * finish and error callback objects and binds it to a new Thread kept in a ThreadHandle, but
 * nothing runs until start. runOn hands a Runnable to the Swing event thread, either queued or
 * blocking according to the async flag.
 */
package app.ui;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public abstract class ThreadedTask
{

    /**
     * Defaults async to false.
     */
    public ThreadedTask()
    {
        setUp(false);
    }

    public ThreadedTask(boolean async)
    {
        setUp(async);
    }

    private void setUp(boolean async)
    {
        ExceptionReportingRunnable exceptionreportingrunnable = new ExceptionReportingRunnable(this);
        ErrorHandlingTask errorhandlingtask = new ErrorHandlingTask(this);
        TaskFinishRunnable taskfinishrunnable = new TaskFinishRunnable(this);
        // async is handed to TaskRunnable together with the exception, finish and error
        // callbacks.
        TaskRunnable taskrunnable = new TaskRunnable(this, async, exceptionreportingrunnable, taskfinishrunnable, errorhandlingtask);
        Thread thread = new Thread(taskrunnable);
        threadHandle = new ThreadHandle(thread);
    }

    public void start()
    {
        // A null thread from the handle is skipped, so start then does nothing.
        Thread thread = threadHandle.get();
        if(thread != null)
            thread.start();
    }

    public void interrupt()
    {
        Thread thread = threadHandle.get();
        if(thread != null)
            thread.interrupt();
        // The handle is cleared even when there was no thread to interrupt.
        threadHandle.clear();
    }

    public abstract void prepare()
        throws IOException, TitledException3, TitledException;

    public abstract void execute()
        throws TitledException3, TitledException;

    public abstract boolean isRetryable();

    public abstract void onStart();

    public abstract void onSuccess();

    public abstract void onFailure(Exception exception);

    protected void runOn(boolean async, Runnable runnable)
    {
        // true queues the Runnable with invokeLater and returns at once; false blocks in
        // invokeAndWait until it has run.
        if(async)
            SwingUtilities.invokeLater(runnable);
        else
            invokeAndWait(runnable);
    }

    /**
     * Both checked exceptions are printed, not rethrown, so callers carry on after a failure.
     */
    public static void invokeAndWait(Runnable runnable)
    {
        try
        {
            SwingUtilities.invokeAndWait(runnable);
        }
        catch(InterruptedException interruptedexception)
        {
            interruptedexception.printStackTrace();
        }
        catch(InvocationTargetException invocationtargetexception)
        {
            invocationtargetexception.printStackTrace();
        }
    }

    ThreadHandle threadHandle;
}
