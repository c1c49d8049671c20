/*
 * Loops until interrupted. It sleeps for the panel's refresh interval and, while refreshing is on,
 * queues a refresh on the Swing event thread.
 */
package app.ui;

import javax.swing.SwingUtilities;

class PeriodicRefreshTask implements Runnable
{
    final ConnectionToolPanel config;

    PeriodicRefreshTask(final app.ui.ConnectionToolPanel toolPanel)
    {
        this.config = toolPanel;
    }

    public void run()
    {
        boolean done = false;

        while (!done)
        {

            try
            {
                // The interval is in seconds and is read again on each pass, so a change takes
                // effect after the current sleep ends.
                Thread.sleep(this.config.refreshInterval * 1000);

                if (this.config.refreshing)
                {
                    SwingUtilities.invokeLater(new PeriodicRefreshRunnable(this));
                }
            }
            catch (InterruptedException ie)
            {
                // Done refreshing
                done = true;
            }
        }
    }
}
