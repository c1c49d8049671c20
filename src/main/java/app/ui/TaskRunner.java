package app.ui;

class TaskRunner implements Runnable
{
    final EdtBlockingTask task;

    TaskRunner(EdtBlockingTask task)
    {
        this.task = task;
    }

    /**
     * Runs the task and stores its result, or the error it threw.
     */
    @Override
    public void run()
    {
        // Catches Throwable, errors included, so any failure is recorded on the task instead of
        // leaving run.
        try
        {
            task.setResult(task.process());
        }
        catch (Throwable t)
        {
            task.setError(t);
        }
    }
}
