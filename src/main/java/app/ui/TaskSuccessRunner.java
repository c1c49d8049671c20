package app.ui;

/**
 * Runs the owner's onSuccess method.
 */
class TaskSuccessRunner implements Runnable
{
    final ThreadedTask owner;
    
    TaskSuccessRunner(ThreadedTask owner)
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
