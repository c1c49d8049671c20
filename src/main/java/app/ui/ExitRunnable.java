/*
 * Ends the JVM with status zero when run; the stored frame is not used.
 */
package app.ui;

/**
 * Exits the application.
 */
class ExitRunnable implements Runnable {
    final ApplicationFrame owner;

    ExitRunnable(ApplicationFrame owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        System.exit(0);
    }
}
