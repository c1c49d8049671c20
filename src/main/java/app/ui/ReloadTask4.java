package app.ui;

/**
 * Refreshes the listener's panel whenever it is run.
 */
class ReloadTask4
    implements Runnable
{

    ReloadTask4(DeferredSelectionListener deferredselectionlistener)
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
