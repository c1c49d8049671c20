/*
 * Cancel callback for the history search's progress item. It updates the shared status bar, then
 * clears the flag held in the array it shares with its creator.
 */
package app.ui;

import com.jidesoft.status.ProgressStatusBarItem.CancelCallback;

final class SqlHistorySearchCancelHandler implements CancelCallback
{
    /**
     * One-element array shared with its creator. A cancel sets element 0 to false there.
     */
    final boolean[] running;

    SqlHistorySearchCancelHandler(boolean[] running)
    {
        this.running = running;
    }

    /**
     * Cancel method overwrite
     */
    public void cancelPerformed()
    {
        SqlHistory.statusBar.onSearchCancelled();
        SqlHistory.statusBar.updateSearchUi(true);
        // The flag is cleared last, after both status bar updates have run.
        this.running[0] = false;
    }
}
