package app.ui;

/**
 * Runnable that hands one message to the owner's reporter.
 */
class LogMessageTask
implements Runnable {

    final String message;
    final LogOwner owner;

    LogMessageTask(LogOwner logowner, String s) {
        owner = logowner;
        message = s;
    }

    @Override
    public void run() {
        owner.reporter.log(message);
    }
}
