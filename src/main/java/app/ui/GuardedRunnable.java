/*
 * Refreshes one row of a batch: holding the lock on the shared failed flag, it focuses and reloads
 * rows[index] unless an earlier runnable failed; the first exception sets the flag and shows an
 * error.
 */
package app.ui;

class GuardedRunnable implements Runnable {
    final boolean[] failed;
    final int index;
    final BatchRefreshTask context;

    GuardedRunnable(BatchRefreshTask ctx, boolean[] failed, int index) {
        context = ctx;
        this.failed = failed;
        this.index = index;
    }

    public void run() {
        synchronized (failed) {
            try {
                if (!failed[0]) {
                    context.target.focusRow(context.rows[index], context.force);
                    context.target.onRefreshRow(context.rows[index], ConnectionToolPanel.MODE_RELOAD);
                }
            } catch (Exception e) {
                failed[0] = true;
                DialogUtils.showError(context.target, e);
            }
        }

    }
}
