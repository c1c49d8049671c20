/*
 * Holds one logging setting keyed by a class name and converts between short logging codes and
 * their display labels. The one-argument constructor sets only the name; the six-argument
 * constructor also fills the remaining fields. toString shows the class name.
 */
package app.ui;

public final class LogSetting implements Cloneable {
    public static final String OFF_CODE = "OFF";
    public static final String RUNS_CODE = "RUNS";
    public static final String FULL_CODE = "FULL";

    public static final String OFF_LABEL = "No Logging (OFF)";
    public static final String RUNS_LABEL = "Log Job Runs Only (RUNS)";
    public static final String FULL_LABEL = "Log Everything (FULL)";

    /**
     * Display order runs from most to least logging, with the FULL label first and the OFF label
     * last.
     */
    public static final String[] LABELS = new String[]
    { FULL_LABEL, RUNS_LABEL, OFF_LABEL };

    public String _className = null;

    public String comments = null;

    public String resourceConsumerGroup = null;

    /**
     * -1 means no log history retention was given; the one-argument constructor leaves it at that.
     */
    public long logHistory = -1;

    public String loggingLevel = null;

    public String service = null;

    public LogSetting(String className) {
        _className = className;
    }

    /**
     * Each parameter goes into a differently named field: desc into comments, targetId into
     * resourceConsumerGroup, maxRetention into logHistory, selFilter into loggingLevel, and
     * jobClass into service.
     */
    public LogSetting(String className, String desc,
                       String targetId, long maxRetention,
                       String selFilter, String jobClass) {
        _className = className;

        comments = desc;
        resourceConsumerGroup = targetId;
        logHistory = maxRetention;
        loggingLevel = selFilter;
        service = jobClass;
    }

    /**
     * Get the logging code for a display label.
     *
     * @param label the display label
     *
     * @return the logging code, or null if the label is unknown
     */
    public static String toCode(String label) {
        // Matching is exact and case-sensitive; for example, RUNS_LABEL gives RUNS_CODE. A null
        // label throws NullPointerException from equals.
        if (label.equals(OFF_LABEL))
            return OFF_CODE;

        if (label.equals(RUNS_LABEL))
            return RUNS_CODE;

        if (label.equals(FULL_LABEL))
            return FULL_CODE;

        return null;
    }

    public static String toLabel(String code) {
        // This is the inverse of toCode and follows the same rules. An unknown code returns null,
        // and a null code throws NullPointerException.
        if (code.equals(OFF_CODE))
            return OFF_LABEL;

        if (code.equals(RUNS_CODE))
            return RUNS_LABEL;

        if (code.equals(FULL_CODE))
            return FULL_LABEL;

        return null;
    }

    @Override
    public String toString() {
        // Combo boxes and lists that render this object with the default renderer show the class
        // name, which may be null.
        return _className;
    }
}
