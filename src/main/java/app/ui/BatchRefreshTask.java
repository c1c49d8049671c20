/*
 * Runs a batch refresh: for each requested row it has the target panel select that row, then
 * queues a GuardedRunnable on the Swing event thread. All row tasks share one failed flag array.
 * The loop is timed and the elapsed time is printed. A ResetTask is queued last, so it runs after
 * every row task.
 */
package app.ui;

import javax.swing.SwingUtilities;

class BatchRefreshTask implements Runnable
    {
        ConnectionToolPanel target;
        int[] rows;
        boolean force;
        final ConnectionToolPanel panel;

        public BatchRefreshTask(ConnectionToolPanel panel, ConnectionToolPanel target, int[] rows,
                                boolean force) {
            this.panel = panel;
            this.target = target;
            this.rows = rows;
            this.force = force;
        }

        @Override
        public void run()
        {
            // With no target or no rows, nothing is timed and nothing is queued, including the
            // ResetTask.
            if ((target == null) || (rows == null))
                return;
            PerformanceTimer timer = new PerformanceTimer(false);
            timer.start();

            boolean skip = false;
            // A one-element array lets every queued GuardedRunnable read and set the same flag; it
            // starts false.
            final boolean[] failed = new boolean[] { skip };
            for (int i = 0; i < rows.length; i++)
            {
                final int ix = i;
                // The row is selected on the current thread, while its follow-up work is deferred
                // to the event thread.
                target.selectRow(rows[ix], force);

                SwingUtilities.invokeLater(new GuardedRunnable(this, failed, ix));
            }
            timer.stop();
            timer.print("DbaToolPanel.refresh()");

            // invokeLater runs tasks in the order they are queued, so this reset comes after every
            // per-row task from the loop.
            SwingUtilities.invokeLater(new ResetTask(this));
        }
    }
