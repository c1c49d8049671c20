/*
 * A Runnable wrapper that lets a ThreadedTask's onSuccess be scheduled like any other task; the
 * task is its only state.
 */
package app.ui;

/**
 * Runs the owner's onSuccess method.
 */
class TaskFinishRunnable implements Runnable
{
    final ThreadedTask owner;
    
    TaskFinishRunnable(ThreadedTask owner)
    {
        this.owner = owner;
    }

    /**
     * Only calls owner.onSuccess(); the thread it runs on depends on where this is scheduled.
     */
    @Override
    public void run()
    {
        owner.onSuccess();
    }
}
