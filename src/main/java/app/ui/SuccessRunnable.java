/*
 * Adapts a task's success callback to a Runnable so it can be scheduled.
 */
package app.ui;

class SuccessRunnable implements Runnable {
    final BackgroundTask task;

    SuccessRunnable(BackgroundTask todo) {
        this.task = todo;
    }

    @Override
    public void run() {
        this.task.success();
    }
}
