/*
 * Captures its three arguments at construction and, when run, passes the config and restart flag
 * to the manager's putService, so all of its work happens on whichever thread runs it.
 */
package app.ui;

/**
 * Runs after an edited service has stopped: stores the service under its new settings, starting
 * it again when it was running before.
 */
class ReplaceObjectRunnable implements Runnable {
    final ServerServiceManager manager;
    final ServerConfig config;
    /**
     * Passed unchanged as the second argument of putService.
     */
    final boolean restart;

    ReplaceObjectRunnable(ServerServiceManager manager, ServerConfig config, boolean restart) {
        this.manager = manager;
        this.config = config;
        this.restart = restart;
    }

    public void run() {
        manager.putService(config, restart);
    }
}
