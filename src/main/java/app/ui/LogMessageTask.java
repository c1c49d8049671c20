/*
 * Hands one stored message to the owning task's reporter log each time it runs.
 */
package app.ui;

class LogMessageTask
implements Runnable {

    final String message;
    final BackgroundTask2 owner;

    LogMessageTask(BackgroundTask2 logowner, String s) {
        owner = logowner;
        message = s;
    }

    @Override
    public void run() {
        owner.reporter.log(message);
    }
}
