/*
 * Runnable handed to a scheduler or timer so that each run refreshes the target its task holds.
 */
package app.ui;

/**
 * Refreshes the task's target each time run is called.
 */
class PeriodicRefreshRunnable implements Runnable
{
    final PeriodicRefreshTask config;

    PeriodicRefreshRunnable(PeriodicRefreshTask task)
    {
        config = task;
    }

    public void run()
    {
        // The outer config is the task, and its own config field is what gets refreshed.
        config.config.refresh();
    }
}
