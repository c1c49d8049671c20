package app.ui;

/**
 * Used as a deferred task that moves keyboard focus to the dialog's tabs.
 */
class RequestFocusRunnable2 implements Runnable
{
    final MultipleObjectsDialog owner;
    
    RequestFocusRunnable2(MultipleObjectsDialog owner)
    {
        this.owner=owner;
    }

    public void run()
    {
        // requestFocusInWindow only moves focus within the active window and does not bring the
        // window forward.
        owner.tabs.requestFocusInWindow();
    }
}
