/*
 * Resets the owner, clears its worker, then hands the task to the Swing event thread by one of two
 * calls that the flag picks.
 */
package app.ui;

import javax.swing.SwingUtilities;

class DeferredRunner implements Runnable
{
    final boolean wait;
    final Runnable task;
    final BackgroundWorker owner;

    DeferredRunner(BackgroundWorker owner, boolean wait, Runnable task) {
        this.owner = owner;
        this.wait = wait;
        this.task = task;
    }
    public void run() {
        try {
            owner.onReset();
        }
        finally {
            // The worker is cleared even when onReset throws, though that throw then skips
            // dispatching the task.
            owner.worker.clear();
        }
        if (wait) {
            SwingUtilities.invokeLater(task);
        }
        else {
            BackgroundWorker.invokeAndWait(task);
        }
    }
}
