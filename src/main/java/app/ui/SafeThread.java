/*
 * A thread that runs the given Runnable and swallows anything it throws, so the thread ends
 * quietly.
 */
package app.ui;

final class SafeThread
    extends Thread
{
    final Runnable runnable;

    SafeThread(Runnable runnable)
    {
        super();
        this.runnable = runnable;
    }

    public void run()
    {
        try
        {
            runnable.run();
        }
        catch (Throwable e) {}
    }
}
