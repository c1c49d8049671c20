/*
 * A plain mutable record shared by the execution monitor and the task's panel. The constructor
 * fills names and times, while id, query, listener and the stop flags are public fields assigned
 * afterwards. cancel and fireEvent delegate to the fields set later and do nothing while those are
 * null.
 */
package app.ui;

/**
 * One query watched by the execution monitor: where it runs, its times in milliseconds and how
 * it stopped. A negative stop or warning time turns that check off; a negative snoozeStart means
 * no snooze is active.
 */
public class QueryTask
{
    public long id;
    public QueryCallback query;
    /** The panel that shows this task in the monitor. */
    public QueryTaskPanel listener;
    public String windowName;
    public String userName;
    public String serverName;
    public String moduleName;
    public String hostName;
    /** ExecMonitor.RUNNING or ExecMonitor.STOPPED. */
    public int status;
    public long startTime;
    public long runningTime;
    public long stopTime;
    public long warningTime;
    public long snoozeDuration;
    public long maxSnoozeDuration;
    public long snoozeStart = -1L;
    /**
     * QueryTaskPanelStopListener sets this flag before it calls cancel.
     */
    public boolean stoppedByUser;
    public boolean stoppedAutomatically;

    /**
     * The session is shown after the user, as in "spid: 55"; the priority is not shown.
     */
    public QueryTask(String windowName, String userName, String serverName, String sessionId, String sessionLabel,
            int priority, int status, long startTime, long runningTime, long stopTime, long warningTime,
            long snoozeDuration, long maxSnoozeDuration)
    {
        this.windowName = windowName;
        this.userName = userName;
        this.serverName = serverName;
        // Label and id are joined with one space; a null part appears as the text "null", and
        // moduleName is never set by the constructor.
        this.hostName = sessionLabel + " " + sessionId;
        this.status = status;
        this.startTime = startTime;
        this.runningTime = runningTime;
        this.stopTime = stopTime;
        this.warningTime = warningTime;
        this.snoozeDuration = snoozeDuration;
        this.maxSnoozeDuration = maxSnoozeDuration;
    }

    /**
     * Asks the query to stop.
     */
    public void cancel()
    {
        // Without an attached query, cancel has no effect.
        if (query != null)
            query.cancelQuery();
    }

    /**
     * Lets the task's panel raise the monitor when the task runs past its warning time.
     */
    public void fireEvent(ExecMonitorDialog view)
    {
        // With no panel attached, for example before listener is assigned, this does nothing.
        if (listener != null)
            listener.setParentFrame(view);
    }
}
