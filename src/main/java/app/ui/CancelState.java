/*
 * Cancellation flag for an export, volatile so that a change made on one thread is visible to
 * another thread polling isCanceled.
 */
package app.ui;

class CancelState
    implements Cancelable
{
    private volatile boolean canceled;
    final ExportDialog owner;

    CancelState(ExportDialog owner1) {
        super();
        owner = owner1;
        canceled = false;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled1) {
        canceled = canceled1;
    }
}
