/*
 * Event-thread job that calls refresh on the background task it was created for.
 */
package app.ui;

/**
 * Runs after a Subversion task ends, whatever its outcome: the task's own refresh reads the
 * working copy's file statuses again.
 */
class RefreshJob extends EdtTask
{
    final BackgroundTask3 task;

    RefreshJob(final BackgroundTask3 task) {
        super();
        this.task = task;
        // runOnEventThread is called only after task is stored, so process sees it set.
        runOnEventThread();
    }

    @Override
    public void process() {
        // The constructor posts this task from the worker thread once task is set.
        task.refresh();
    }
}
