package app.ui;

/**
 * Refreshes the task's target each time run is called.
 */
class RefreshRunnable5 implements Runnable
{
    final PeriodicRefreshTask config;

    RefreshRunnable5(PeriodicRefreshTask task)
    {
        config = task;
    }

    public void run()
    {
        config.config.refresh();
    }
}
