/*
 * ProgressLogger that appends lines to a single StringBuilder. Both report methods format their
 * arguments into one line and pass it to log.
 */
package app.ui;

/**
 * Progress logger that keeps every line it is given, so the whole output can be shown afterwards.
 */
public class BufferedLog implements ProgressLogger {
    private final StringBuilder content = new StringBuilder();

    /**
     * Synchronized together with getContent, so lines logged from several threads each stay whole.
     * Messages that TextUtils.isEmpty reports as empty are skipped.
     */
    public synchronized void log(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            content.append(msg).append('\n');
        }
    }

    public void report(ActionType type, String msg) {
        log(type + ": " + msg);
    }

    public void report(ActionType type, String msg, String identifier) {
        // Builds one line: the type, a colon, the message, a space and then the identifier.
        log(type + ": " + msg + " " + identifier);
    }

    /** Every line logged so far, each ended by a line break. */
    public synchronized String getContent() {
        return content.toString();
    }

    @Override
    public String toString() {
        return getContent();
    }
}
