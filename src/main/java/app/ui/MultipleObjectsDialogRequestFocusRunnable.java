/*
 * Keeps only the dialog reference, and each run repeats the same focus request, so the task can
 * safely be queued more than once.
 */
package app.ui;

/**
 * Used as a deferred task that moves keyboard focus to the dialog's tabs.
 */
class MultipleObjectsDialogRequestFocusRunnable implements Runnable
{
    final MultipleObjectsDialog owner;
    
    MultipleObjectsDialogRequestFocusRunnable(MultipleObjectsDialog owner)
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
