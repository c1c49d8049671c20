/*
 * Holds the editor thread and its exception. When run, it passes the thread's owner and the error
 * to DialogUtils.showError.
 */
package app.ui;

/**
 * Shows, on the event thread, the error that stopped the table editor's thread, over the editor.
 */
class ShowErrorTask implements Runnable
{
    final TableEditorThread thread;
    final Exception error;

    ShowErrorTask(TableEditorThread thread, Exception error)
    {
        this.thread = thread;
        this.error = error;
    }

    @Override
    public void run()
    {
        DialogUtils.showError(thread.owner, error);
    }
}
