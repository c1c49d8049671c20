/*
 * Every logging alias forwards to the same logger call, so choosing one over another changes
 * nothing; debug passes a plain message instead.
 */
package app.ui;

/**
 * Static entry to the application log for failures that are recorded and not shown. Every
 * method writes the throwable with its stack trace through the shared ServiceLogger.
 */
public final class ErrorLog {

    /**
     * Obtained once when the class is initialised and shared by all callers.
     */
    private static final ServiceLogger logger = ServiceLogger.getCallerLogger();

    /**
     * Private, so the class is never instantiated.
     */
    private ErrorLog() {
    }

    public static void log(Throwable t) {
        logger.logError(t);
    }

    public static void logError(Throwable t) {
        logger.logError(t);
    }

    public static void logException(Throwable t) {
        logger.logError(t);
    }

    public static void error(Throwable t) {
        logger.logError(t);
    }

    public static void report(Throwable t) {
        logger.logError(t);
    }

    public static void debug(String message) {
        logger.debug(message);
    }
}
