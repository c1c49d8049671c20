package app.ui;

/**
 * Reports one finished pass of a ThreadedTask; runs on the event thread.
 */
class TaskFinishRunnable implements Runnable {
    final ThreadedTask task;

    TaskFinishRunnable(ThreadedTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.onSuccess();
    }
}
