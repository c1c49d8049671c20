/*
 * A Runnable that moves keyboard focus to the cancel button of the history dialog's progress item.
 */
package app.ui;

class FocusCancelTask implements Runnable
{
    final HistoryDialog dialog;

    FocusCancelTask(HistoryDialog h)
    {
        this.dialog = h;
    }

    @Override
    public void run()
    {
        this.dialog.progressItem.getCancelButton().requestFocusInWindow();
    }
}
