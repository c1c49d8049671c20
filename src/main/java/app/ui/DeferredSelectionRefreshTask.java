/*
 * Queued by DeferredSelectionListener; when run, it reads the panel from the listener and calls
 * refresh.
 */
package app.ui;

/**
 * Refreshes the listener's panel whenever it is run.
 */
class DeferredSelectionRefreshTask
    implements Runnable
{

    DeferredSelectionRefreshTask(DeferredSelectionListener deferredselectionlistener)
    {
        listener = deferredselectionlistener;
    }

    @Override
    public void run()
    {
        listener.panel.refresh();
    }

    final DeferredSelectionListener listener;
}
