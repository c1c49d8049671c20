/*
 * Runs the task and passes any Exception it throws to the task's onFailure; Errors still
 * propagate.
 */
package app.ui;

class ExceptionReportingRunnable implements Runnable {
    final ThreadedTask task;

    ExceptionReportingRunnable(final ThreadedTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.execute();
        } catch (final Exception x) {
            task.onFailure(x);
        }
    }
}
