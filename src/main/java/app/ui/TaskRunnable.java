package app.ui;

/**
 * The body of a ThreadedTask's thread: prepare on the event thread, then one onStart step per
 * pass while the task is retryable, each followed by the finish step on the event thread (queued
 * when async is set, else waited for), then execute.
 */
class TaskRunnable implements Runnable {
    final ThreadedTask task;
    final boolean async;
    final Runnable executeStep;
    final Runnable finishStep;
    final Runnable prepareStep;

    TaskRunnable(ThreadedTask task, boolean async, Runnable executeStep, Runnable finishStep, Runnable prepareStep) {
        this.task = task;
        this.async = async;
        this.executeStep = executeStep;
        this.finishStep = finishStep;
        this.prepareStep = prepareStep;
    }

    @Override
    public void run() {
        ThreadedTask.invokeAndWait(prepareStep);
        while (task.isRetryable()) {
            task.onStart();
            task.runOn(async, finishStep);
        }
        executeStep.run();
    }
}
