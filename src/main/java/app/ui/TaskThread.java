/*
 * A Thread subclass whose run does nothing but call the owner's sendLoop, so the thread lives
 * exactly as long as that call.
 */
package app.ui;

/**
 * The appender's named sender thread: it runs the send loop until the appender is closed.
 */
class TaskThread extends Thread
{
    final RemoteLogAppender owner;

    TaskThread(RemoteLogAppender owner, String name)
    {
        super(name);
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.sendLoop();
    }
}
