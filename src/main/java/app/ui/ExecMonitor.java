/*
 * Static registry of running queries shown as rows in a monitor dialog. install must run first,
 * since every row notification goes to the view it creates. startMonitor wraps a query thread in a
 * QueryTask with time limits taken from option settings, appends it and reports the new last row.
 * The remove, clear, refresh and update methods keep each view row at the same index as its task
 * in the shared list. refreshRow also runs a throttled timeout check that cancels tasks past their
 * stop time.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.util.ArrayList;

public class ExecMonitor {

    /**
     * Values of QueryTask.status.
     */
    public static final int RUNNING = 0;
    public static final int STOPPED = 1;
    /**
     * A task's index here is its row in the view, so each add or remove must be reported at that
     * index.
     */
    private static final ArrayList<QueryTask> monitors = new ArrayList<QueryTask>();
    private static ExecMonitorDialog view;
    private static final ExecMonitor instance = new ExecMonitor();
    /**
     * nextId increments before returning, so the first id handed out is 2; checkInterval is the
     * minimum gap in milliseconds between timeout checks.
     */
    private static long lastId = 1L, lastCheckTime, checkInterval = 1000;
    
    private ExecMonitor() {}
    
    public static void install(WorkspaceFrame frame) {
        view = new ExecMonitorDialog(frame, instance);
    }
    
    /**
     * Settings are in seconds and returned in milliseconds; the -1 default for warning and kill
     * time yields -1000, while snooze defaults to 180000 and max snooze, read through
     * getLockPropertyLong, to 300000.
     */
    public static long getWarningTime() {
        return 1000*OptionSettings.getPropertyLong("execmonitor.warningtime", -1);
    }
    
    public static long getKillTime() {
        return 1000*OptionSettings.getPropertyLong("execmonitor.killtime", -1);
    }
    
    public static long getSnoozeTime() {
        return 1000*OptionSettings.getPropertyLong("execmonitor.snoozetime", 180);
    }
    
    public static long getMaxSnoozeTime() {
        return 1000*OptionSettings.getLockPropertyLong("execmonitor.maxsnoozetime", 300);
    }
    
    private static long nextId() {
        lastId = lastId + 1;
        return lastId;
    }
    
    /**
     * query must be a Thread; one already terminated is recorded as STOPPED. The pid label depends
     * on the database type, MySQL's is localized and all others fall to "pid:".
     */
    public static QueryTask startMonitor(QueryCallback query, String text,
            String user, ConnectionProfile connection) { 
        int status = RUNNING;
        Thread.State state = ((Thread) query).getState();
        
        if (state.equals(Thread.State.TERMINATED)) {
            status = STOPPED;
        }
        String profile = connection.getName();
        String sid = connection.sessionId;
        String pidString = "";
        if (connection.isOracle()) {
            pidString = "AUDSID:";
        } else if (connection.isSqlServer()) {
            pidString = "spid:";
        } else if (connection.isSybaseAse()) {
            pidString = "spid:";
        } else if (connection.isSybaseAnywhere()) {
            pidString = "spid:";
        } else if (connection.isSybaseIq()) {
            pidString = "spid:";
        } else if (connection.isMySql()) {
            pidString = Messages.get("ExecMonitor.spidConnectionID", "Connection ID:");
        } else if (connection.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3)) {
            pidString = "pid:";
        } else if (connection.isDb2Luw()) {
            pidString = "pid:";
        } else if (connection.isInformix()) {
            pidString = "pid:";
        } else {
            pidString = "pid:";
        }
        long start = System.currentTimeMillis();
        long endTime = 0L;
        QueryTask task = new QueryTask(text, user, profile, sid, pidString, 
        		5, status, start, 
        		endTime, getKillTime(), getWarningTime(), getSnoozeTime(), 
        		getMaxSnoozeTime());
        task.id = nextId();
        task.query = query;
        // The panel is attached and the event fired before the task joins the list; the inserted
        // row is then the new last index.
        ExecMonitorDialog.attachPanel(task);
        task.fireEvent(view);
        monitors.add(task);
        int firstRow = monitors.size() - 1;
        view.onRowsInserted(firstRow, firstRow);
        return task;
    }
    
    public static void remove(QueryTask queryTask) {
        remove(queryTask, false);
    }
    
    public static void remove(QueryTask queryTask, boolean force) {
        if (queryTask == null) {
            return;
        }
        // only tasks that are neither cancelled nor finished are removed, unless forced
        if ((queryTask.stoppedAutomatically || queryTask.status != RUNNING) && !force) {
            return;
        }
        // The index is read before removal so the view deletes the matching row.
        int index = monitors.indexOf(queryTask);
        if (index >= 0) {
            QueryTask old = monitors.get(index);
            monitors.remove(queryTask);
            view.onRowsDeleted(index, index, old);
        }
    }
    
    public static void refreshRow(QueryTask queryTask) {
        if (queryTask == null) {
            return;
        }
        // May cancel overdue tasks before the row is redrawn.
        checkTimeouts();
        int index = monitors.indexOf(queryTask);
        if (index > -1) {
            view.onRowsUpdated(index, index);
        }
    }
    
    public static void updateRow(QueryTask queryTask) {
        // Tasks with no active snooze (snoozeStart < 0) and a positive snoozeDuration start one at
        // runningTime, and stopTime and warningTime move by snoozeDuration. When runningTime is not negative, this
        // happens only once.
        if (queryTask.snoozeDuration > 0 && queryTask.snoozeStart < 0) {
            queryTask.snoozeStart = queryTask.runningTime;
            queryTask.stopTime = queryTask.stopTime + queryTask.snoozeDuration;
            queryTask.warningTime += queryTask.snoozeDuration;
        }
        int index = monitors.indexOf(queryTask);
        // The row is redrawn only while the dialog is visible.
        if (index > -1 && view.isVisible()) {
            view.onRowsUpdated(index, index);
        }
    }
    
    public static void clearAll() {
        // Walks backwards so removing a row does not shift indices still to be visited; running
        // tasks that were not stopped automatically stay.
        for (int rowIndex = monitors.size() - 1; rowIndex >= 0; rowIndex--) {
            QueryTask qt = monitors.get(rowIndex);
            if (qt != null && (qt.status != RUNNING || qt.stoppedAutomatically)) {
                QueryTask old = monitors.get(rowIndex);
                monitors.remove(rowIndex);
                view.onRowsDeleted(rowIndex, rowIndex, old);
            }
        }
    }
    
    /**
     * Applies the same snooze shift as updateRow to every task, then redraws all rows in one
     * range; an empty list sends no event.
     */
    public static void refreshAll() {
        for (QueryTask queryTask : monitors) {
            if (queryTask.snoozeDuration > 0 && queryTask.snoozeStart < 0) {
                queryTask.snoozeStart = queryTask.runningTime;
                queryTask.stopTime = queryTask.stopTime + queryTask.snoozeDuration;
                queryTask.warningTime += queryTask.snoozeDuration;
            }
        }
        int lastIndex = monitors.size() - 1;
        if (lastIndex >= 0) {
            view.onRowsUpdated(0, lastIndex);
        }
    }
    
    /**
     * Returns the live shared list, so changes made through it reach the view without row
     * notifications.
     */
    public static ArrayList<QueryTask> getMonitors() {
        return monitors;
    }

    public static void setVisible(boolean visible) {
        view.setVisible(visible);
    }

    /**
     * Runs at most once per checkInterval and skips tasks with a negative stop time. A task is
     * cancelled 500 ms past its stop time, e.g. stopTime 60000 cancels at runningTime 60500.
     * stoppedAutomatically is set first so remove and clearAll treat the task as finished.
     */
    @SuppressWarnings("deprecation")
    private static void checkTimeouts() {
        int size = monitors.size();
        if (lastCheckTime + checkInterval < System.currentTimeMillis()) {
            for (int i = 0; i < size; i++) {
                QueryTask task = monitors.get(i);
                if (task != null && task.stopTime >= 0) {
                    if (task.runningTime >= task.stopTime + 500) {
                        task.stoppedAutomatically = true;
                        task.cancel();
                    }
                }
            }
            lastCheckTime = System.currentTimeMillis();
        }
    }
}
