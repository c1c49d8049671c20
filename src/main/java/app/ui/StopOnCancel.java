package app.ui;

/**
 * Stops the given FileLoaderTask when the user cancels.
 */
public class StopOnCancel implements CancelListener
{
    private FileLoaderTask worker;

    public StopOnCancel(FileLoaderTask worker_)
    {
        worker = worker_;
    }

    public void cancelPerformed()
    {
        // Every cancel calls stop. worker must not be null.
        worker.stop();
    }
}
