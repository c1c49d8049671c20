/*
 * Runnable that calls onSuccess on the delete worker it was built with when run.
 */
package app.ui;

class ViewRefreshTask
    implements Runnable
{

    ViewRefreshTask(DeleteObjectsWorker deleteobjectsworker)
    {
        target = deleteobjectsworker;
    }

    @Override
    public void run()
    {
        target.onSuccess();
    }

    final DeleteObjectsWorker target;
}
