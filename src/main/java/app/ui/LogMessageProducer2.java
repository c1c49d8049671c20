/*
 * Test producer that logs a fixed number of synthetic SQL execution records through a service
 * logger on its own thread. start launches the thread, stop clears the thread field and interrupts
 * it, and run keeps looping only while that field still points at the running thread. Each
 * record's fields are picked from fixed sample arrays by the current time divided by a per-field
 * step, so fields change at different rates and combine in varied ways, including empty and null
 * values.
 */
package app.ui;

import java.util.Date;

public class LogMessageProducer2 implements ControllableRunnable {
    private static ServiceLogger logger;
    private static int sleepSeconds;
    private static int iterations;
    private static int divisor;
    private int _id;
    private Thread thread;
    private static final String SERVICE_NAME = "TestCQLogSqlLogMessageService";
    private static String LINE_SEPARATOR;
    private static String[] statements;
    private static String[] databaseTypes;
    private static String[] databaseNames;
    private static String[] serverNames;
    private static String[] moduleNames;
    private static String[] startTimes;
    private static String[] endTimes;
    private static String[] sessionIds;
    private static String[] severities;
    private static String[] priorities;
    private static String[] categories;
    private static int statementStep;
    private static int dbTypeStep;
    private static int dbNameStep;
    private static int serverStep;
    private static int moduleStep;
    private static int startStep;
    private static int endStep;
    private static int idStep;
    private static int severityStep;
    private static int priorityStep;
    private static int categoryStep;

    static {
        LogMessageProducer2.logger = ServiceLogger.getCallerLogger();
        // Defaults: sleeps of under 5 seconds, 3 records in total, and a divisor that caps the
        // batch size at iterations / divisor.
        LogMessageProducer2.sleepSeconds = 5;
        LogMessageProducer2.iterations = 3;
        LogMessageProducer2.divisor = 7;
        LogMessageProducer2.LINE_SEPARATOR = LogUtils.getLineSeparator();
        // Multi-line statements are joined with the separator from LogUtils, and the sample arrays
        // include empty and null entries so that records carry blank and missing values.
        LogMessageProducer2.statements = new String[]{"One line statement.", "Statement 1 of 2." + LogMessageProducer2.LINE_SEPARATOR + "Statement 2 of 2.", "Statement 1 of 3." + LogMessageProducer2.LINE_SEPARATOR + "Statement 2 of 3." + LogMessageProducer2.LINE_SEPARATOR + "Statement 3 of 3.", " An one line statement with a leading space."};
        LogMessageProducer2.databaseTypes = new String[]{"MySQL", "Oracle", "Sybase", "", null};
        LogMessageProducer2.databaseNames = new String[]{"db-name-1", "db-name-2", "", null};
        LogMessageProducer2.serverNames = new String[]{"server-name-1", "server-name-2", "", null};
        LogMessageProducer2.moduleNames = new String[]{"module-name-1", "module-name-2", "", null};
        // The null entries make pickStartTime and pickEndTime fall back to -1 when they are
        // chosen.
        LogMessageProducer2.startTimes = new String[]{"1226032920000", "1226032921000", "1226032922000", "1226032923000", "1226032924000", "1226032925000", null, null};
        LogMessageProducer2.endTimes = new String[]{"1226032930000", "1226032931000", "1226032932000", "1226032933000", "1226032934000", "1226032935000", null, null};
        LogMessageProducer2.sessionIds = new String[]{"123", "456", "789"};
        LogMessageProducer2.severities = new String[]{"1", "2", "3"};
        LogMessageProducer2.priorities = new String[]{"1", "2", "4", "6", "8"};
        LogMessageProducer2.categories = new String[]{"0", "5", "9"};
        // Every step is a distinct prime, so each field's index advances at its own rate and the
        // fields do not move in lockstep.
        LogMessageProducer2.statementStep = 7;
        LogMessageProducer2.dbTypeStep = 13;
        LogMessageProducer2.dbNameStep = 17;
        LogMessageProducer2.serverStep = 19;
        LogMessageProducer2.moduleStep = 23;
        LogMessageProducer2.startStep = 31;
        LogMessageProducer2.endStep = 37;
        LogMessageProducer2.idStep = 43;
        LogMessageProducer2.severityStep = 59;
        LogMessageProducer2.priorityStep = 67;
        LogMessageProducer2.categoryStep = 71;
    }

    public LogMessageProducer2(final int id) {
        this._id = id;
    }

    String getName() {
        return "CQLog-CLog-SQL-Log-Message-Producer-" + this._id;
    }

    @Override
    public void start() {
        // A second start while the thread is set is ignored.
        if (this.thread != null) {
            return;
        }
        this.thread = LogUtils.newThread(this, "Test-CQLog-CLog-SQL-Log-Message");
        this.thread.start();
        LogUtils.info(LogMessageProducer2.logger, "+++ " + this.getName() + " started");
    }

    @Override
    public void stop() {
        if (this.thread == null) {
            return;
        }
        // The field is cleared before the interrupt, so run sees that it no longer matches its own
        // thread and leaves the loop even if the interrupt arrives outside sleep.
        final Thread thread = this.thread;
        this.thread = null;
        thread.interrupt();
    }

    @Override
    public void join() throws InterruptedException {
        // Waits only while the field is set; once stop has cleared it, join returns at once
        // without waiting for run to end.
        if (this.thread != null) {
            this.thread.join();
            LogUtils.info(LogMessageProducer2.logger, "xxx " + this.getName() + " joined");
        }
    }

    @Override
    public void run() {
        final Thread currentThread = Thread.currentThread();
        // Batch size cap: with the defaults 3 / 7 = 0, which is raised to 1, so the time modulo is
        // always 0 and each pass emits exactly one record.
        final int n = LogMessageProducer2.iterations / LogMessageProducer2.divisor;
        final int n2 = (n == 0) ? 1 : n;
        int i = 0;
        // Emits messages in time-derived batches until the total count is reached or the producer is stopped.
        while (this.thread == currentThread && i < LogMessageProducer2.iterations) {
            final long n3 = new Date().getTime();
            final int n4 = (int) (n3 % n2);
            final int n5 = (n4 == 0) ? 1 : n4;
            final int n6 = i + n5;
            // Trims the last batch so the total never passes iterations; for example, iterations
            // 10, i 9 and a batch of 2 give n6 = 11 and n7 = 1.
            final int n7 = n5 - ((n6 > LogMessageProducer2.iterations) ? (n6 - LogMessageProducer2.iterations) : 0);
            for (int j = 0; j < n7; ++j) {
                this.produceMessage();
            }
            i += n7;
            // Sleeps for (time mod 5) seconds, 0 to 4000 ms; an interrupt from stop ends the
            // sleep, and the exception is swallowed so the loop test decides whether to continue.
            final long n8 = n3 % LogMessageProducer2.sleepSeconds * 1000L;
            try {
                Thread.sleep(n8);
            } catch (Exception ex) {
            }
        }
        LogUtils.info(LogMessageProducer2.logger, "--- " + this.getName() + " terminated");
    }

    public void produceMessage() {
        final String s = "TestCQLogSqlLogMessageService";
        final String name = LogMessageProducer2.logger.getName();
        final String pickStatement = this.pickStatement();
        final String pickDbType = this.pickDbType();
        final String pickDbName = this.pickDbName();
        final String pickServerName = this.pickServerName();
        final String pickModuleName = this.pickModuleName();
        // The long results are boxed into Long for the record, so a missing or unparsable pick
        // arrives as -1, not null.
        final Long start = this.pickStartTime();
        final Long end = this.pickEndTime();
        final long id = this.pickId();
        final int severity = this.pickSeverity();
        final int priority = this.pickPriority();
        final int category = this.pickCategory();
        final ExecutionRecord logEvent = new ExecutionRecord(pickStatement, pickDbType, pickDbName, pickServerName, pickModuleName, start, end, id, severity, priority, category);
        LogMessageProducer2.logger.logEvent(logEvent);
    }

    private String pickStatement() {
        return this.pickElement(LogMessageProducer2.statements, LogMessageProducer2.statementStep);
    }

    private String pickDbType() {
        return this.pickElement(LogMessageProducer2.databaseTypes, LogMessageProducer2.dbTypeStep);
    }

    private String pickDbName() {
        return this.pickElement(LogMessageProducer2.databaseNames, LogMessageProducer2.dbNameStep);
    }

    private String pickServerName() {
        return this.pickElement(LogMessageProducer2.serverNames, LogMessageProducer2.serverStep);
    }

    private String pickModuleName() {
        return this.pickElement(LogMessageProducer2.moduleNames, LogMessageProducer2.moduleStep);
    }

    private long pickStartTime() {
        final String pickElement = this.pickElement(LogMessageProducer2.startTimes, LogMessageProducer2.startStep);
        long long1 = -1L;
        try {
            // Long.parseLong throws on null or empty input, so those sample entries yield -1.
            long1 = Long.parseLong(pickElement);
        } catch (Exception ex) {
        }
        return long1;
    }

    private long pickEndTime() {
        final String pickElement = this.pickElement(LogMessageProducer2.endTimes, LogMessageProducer2.endStep);
        long long1 = -1L;
        try {
            long1 = Long.parseLong(pickElement);
        } catch (Exception ex) {
        }
        return long1;
    }

    private long pickId() {
        final String pickElement = this.pickElement(LogMessageProducer2.sessionIds, LogMessageProducer2.idStep);
        long long1 = -1L;
        try {
            long1 = Long.parseLong(pickElement);
        } catch (Exception ex) {
        }
        return long1;
    }

    private int pickSeverity() {
        final String pickElement = this.pickElement(LogMessageProducer2.severities, LogMessageProducer2.severityStep);
        // Same -1 fallback as the long pickers; every sample string here parses.
        int int1 = -1;
        try {
            int1 = Integer.parseInt(pickElement);
        } catch (Exception ex) {
        }
        return int1;
    }

    private int pickPriority() {
        final String pickElement = this.pickElement(LogMessageProducer2.priorities, LogMessageProducer2.priorityStep);
        int int1 = -1;
        try {
            int1 = Integer.parseInt(pickElement);
        } catch (Exception ex) {
        }
        return int1;
    }

    private int pickCategory() {
        final String pickElement = this.pickElement(LogMessageProducer2.categories, LogMessageProducer2.categoryStep);
        int int1 = -1;
        try {
            int1 = Integer.parseInt(pickElement);
        } catch (Exception ex) {
        }
        return int1;
    }

    /**
     * The index is (millis / step) mod length; for example, millis 1000 with step 7 over four
     * statements gives 142 mod 4 = 2, the third entry. A null or empty array returns null.
     */
    String pickElement(final String[] array, final int n) {
        if (array != null && array.length > 0) {
            final long time = new Date().getTime();
            return array[(int) (time / n % array.length)];
        }
        return null;
    }
}
