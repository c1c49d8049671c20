package app.ui;

/**
 * Logger operations used to report progress.
 */
public interface ProgressLogger {

    void log(String msg);

    void report(ActionType type, String msg);

    void report(ActionType type, String msg, String identifier);

}
