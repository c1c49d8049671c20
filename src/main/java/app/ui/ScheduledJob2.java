/*
 * Mutable holder for the settings and run details of one scheduled job, with public fields that
 * callers fill and read directly. copyJob and copyBasicFields each build a new job from a
 * different set of fields. equals chooses one of two field sets from this job's owner: without an
 * owner it compares the basic fields loosely through stringsDiffer, longsDiffer, timestampsDiffer
 * and calendarsDiffer; with an owner it compares the full job settings exactly. Static helpers
 * turn priority codes into labels and day-to-second intervals into milliseconds.
 */
package app.ui;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import oracle.sql.INTERVALDS;

/**
 *
 * Class to represent a scheduled job
 *
 */

public final class ScheduledJob2 implements Cloneable {

    /**
     * Pattern that intervalToMillis passes to TimeUtils.parseIntervalMillis. Because it is static
     * and not final, every instance and caller shares whatever value it currently holds.
     */
    public static SimpleDateFormat intervalFormat = new java.text.SimpleDateFormat("D H:m:s.S");

    public static final String STR_TRUE = "TRUE";
    public static final String STR_FALSE = "FALSE";
    public static final String NO_VALUE = "<NO VALUE>";

    public static final String TYPE_PLSQL_BLOCK = "PLSQL_BLOCK";
    public static final String TYPE_STORED_PROCEDURE = "STORED_PROCEDURE";
    public static final String TYPE_EXECUTABLE = "EXECUTABLE";
    public static final String TYPE_CHAIN = "CHAIN";
    public static final String TYPE_CALENDAR = "CALENDAR";
    public static final String TYPE_ONCE = "ONCE";
    public static final String TYPE_EVENT = "EVENT";
    public static final String TYPE_NAMED = "NAMED";
    public static final String TYPE_WINDOW = "WINDOW";
    public static final String TYPE_WINDOW_GROUP = "WINDOW_GROUP";
    public static final String TYPE_PLSQL = "PLSQL";
    public static final String UNDEFINED = "UNDEFINED";

    /**
     * Numeric codes that getPriority maps to the labels below. Any other value, including the
     * default -1 of priority, maps to the Unknown label.
     */
    public static final int PRIORITY_VERY_HIGH = 1;
    public static final int PRIORITY_HIGH = 2;
    public static final int PRIORITY_MEDIUM = 3;
    public static final int PRIORITY_LOW = 4;
    public static final int PRIORITY_VERY_LOW = 5;
    /**
     * Resolved through Messages once, when the class initializes, because they are static final
     * fields.
     */
    public static final String PRIORITY_VERY_HIGH_LABEL = Messages.get("AFJob.priorityVeryHigh", "Very High");
    public static final String PRIORITY_HIGH_LABEL = Messages.get("AFJob.priorityHigh", "High");
    public static final String PRIORITY_MEDIUM_LABEL = Messages.get("AFJob.priorityMedium", "Medium");
    public static final String PRIORITY_LOW_LABEL = Messages.get("AFJob.priorityLow", "Low");
    public static final String PRIORITY_VERY_LOW_LABEL = Messages.get("AFJob.priorityVeryLow", "Very Low");
    public static final String PRIORITY_UNKNOWN_LABEL = Messages.get("AFJob.priorityUnknown", "Unknown");

    public static final String KEY_COMMENTS = "comments";
    public static final String KEY_JOB_CLASS = "job_class";
    public static final String KEY_AUTO_DROP = "auto_drop";
    public static final String KEY_JOB_TYPE = "job_type";
    public static final String KEY_JOB_ACTION = "job_action";
    public static final String KEY_NUMBER_OF_ARGUMENTS = "number_of_arguments";
    public static final String KEY_PROGRAM_NAME = "program_name";
    public static final String KEY_SCHEDULE_NAME = "schedule_name";
    public static final String KEY_START_DATE = "start_date";
    public static final String KEY_END_DATE = "end_date";
    public static final String KEY_REPEAT_INTERVAL = "repeat_interval";
    public static final String KEY_RESTARTABLE = "restartable";
    public static final String KEY_STOP_ON_WINDOW_CLOSE = "stop_on_window_close";
    public static final String KEY_LOGGING_LEVEL = "logging_level";
    public static final String KEY_SCHEDULE_LIMIT = "schedule_limit";
    public static final String KEY_JOB_PRIORITY = "job_priority";
    public static final String KEY_MAX_RUNS = "max_runs";
    public static final String KEY_MAX_FAILURES = "max_failures";
    public static final String KEY_JOB_WEIGHT = "job_weight";
    public static final String KEY_INSTANCE_STICKINESS = "instance_stickiness";

    /**
     * Read by equals for both jobs. When neither job sets it, the start and end timestamps are
     * compared only by month and day; when either sets it, the time of day down to seconds is
     * compared as well.
     */
    public boolean timestampsWithSeconds = false;

    public String name;
    public String _description;
    public String scheduleName;
    public String _type;
    public DateTimeKey schedule;
    public DateTimeKey program;
    public String owner;
    public int autoDrop;
    public String jobClass;
    public int jobTypeCode;
    public String programName;
    public int numberOfArguments;
    public int loggingLevel;
    public int maxRuns;
    public int maxFailures;
    public String jobAction;
    public String repeatInterval;
    public String jobWeightText;
    public int jobPriority;
    public java.sql.Date startDate;
    public java.sql.Date endDate;
    public String stopOnWindowClose;
    public int scheduleLimit;
    public String instanceStickiness;
    public int jobWeight;

    public String logLevelName;
    public String scheduleDescription;
    public boolean restartable;
    public boolean stopOnWindowCloseFlag;
    public boolean autoDropFlag;
    /**
     * These lists are final and start empty, so copies fill their own instances. In the owner
     * branch, equals compares parameters and notifications by size and then in order.
     */
    public final ArrayList<ExecutionResult> arguments = new ArrayList();
    public final ArrayList<ServerInfo> parameters = new ArrayList();
    public final ArrayList<ScheduleInfo> notifications = new ArrayList();

    public String databaseName;
    public String sourceJob;
    public String targetJob;
    public RecurrenceRule calendar;
    public String calendarName;

    /**
     * getEffectiveName and copyBasicFields use this only when it holds exactly two entries; any
     * other length is treated like no aliases.
     */
    public String[] aliases;

    public java.sql.Timestamp startTimestamp;
    public java.sql.Timestamp endTimestamp;

    public java.sql.Timestamp nextRun;
    public java.sql.Timestamp lastRun;

    public DateTimeKey calendarKey;
    public long runCount;
    public String comment = "";
    public long lastDuration;
    public long nextDuration;

    public String label = null;
    public String workingDirectory = null;
    public String hostName = null;
    public String userName = null;
    public int exitCode = -1;

    public String sqlText = null;
    public String errorText = null;
    public String outputText;

    public String credentialName = null;
    public String serverName = null;
    public String portText = null;
    public String protocolName = null;
    public String ownerRole = null;
    public String groupName = null;
    public String connectionName = null;
    /**
     * A default of -1 falls outside the codes 1 to 5, so getPriority reports Unknown until the
     * field is set.
     */
    public int priority = -1;
    /**
     * The offsets and waits are compared through longsDiffer, which treats values at or below 0
     * (at or below 1 for minWait) as unset, so the defaults 0 and -1 count as equal.
     */
    public long startOffset = 0L;

    public long endOffset = -1L;
    public long maxWait = -1L;
    public long minWait = -1L;
    public String retryPolicy = null;
    public String sessionName = null;

    /**
     * equals compares this list as a set. copyBasicFields gives the copy a new list, so changing
     * the copy's list leaves this one untouched, although the elements themselves are shared.
     */
    public ArrayList<JobArgument> tags = new ArrayList();
    
    /**
     * Sets only the name; every other field keeps its declared default until the caller assigns
     * it.
     */
    public ScheduledJob2(String name) {
        this.name = name;
    }

    /**
     * A job counts as empty when its name is null or has zero length; no other field is checked.
     */
    public boolean isEmpty() {
        return name == null || name.length() == 0;
    }

    @Override
    public String toString() {
        // Returns the name as it is, so it is null whenever the job was created with a null name.
        return this.name;
    }

    /**
     * Copies every field that the owner branch of equals compares, with the name passed through
     * the constructor. Fields used only by the no-owner branch, such as the timestamps, offsets
     * and aliases, stay at their defaults in the copy.
     */
    public ScheduledJob2 copyJob() {

        ScheduledJob2 job = new ScheduledJob2(name);
        job.owner = owner;
        job.jobClass = jobClass;
        job.autoDrop = autoDrop;
        job._description = _description;
        job.jobTypeCode = this.jobTypeCode;
        job.programName = programName;
        job.scheduleName = scheduleName;
        job.numberOfArguments = numberOfArguments;
        job.loggingLevel = loggingLevel;
        job.maxRuns = maxRuns;
        job.maxFailures = maxFailures;
        job.jobAction = jobAction;

        job.repeatInterval = repeatInterval;
        job.jobWeightText = jobWeightText;
        job.jobPriority = jobPriority;
        job.startDate = startDate;
        job.endDate = endDate;
        job.stopOnWindowClose = stopOnWindowClose;

        job.schedule = schedule;
        job.scheduleLimit = scheduleLimit;

        job.program = program;
        job.instanceStickiness = instanceStickiness;
        job.jobWeight = jobWeight;

        job.logLevelName = logLevelName;
        job.scheduleDescription = scheduleDescription;
        job.restartable = restartable;
        job.stopOnWindowCloseFlag = stopOnWindowCloseFlag;
        job.autoDropFlag = autoDropFlag;

        // Flavor of this job
        job._type = this._type;

        // share the argument entries
        for (ExecutionResult arg : arguments) {
            job.arguments.add(arg);
        }

        // create copies of the parameters
        for (ServerInfo parameter : parameters) {
            job.parameters.add(parameter.copy());
        }

        // create copies of the notifications
        for (ScheduleInfo parameter : notifications) {
            job.notifications.add(parameter.copy());
        }

        return job;
    }

    /**
     * Copies the fields used for jobs without an owner into a new job with the same name. The
     * copy's owner stays null, so equals on the copy always takes the no-owner branch.
     */
    public ScheduledJob2 copyBasicFields() {

        ScheduledJob2 job = new ScheduledJob2(name);

        job.databaseName = databaseName;
        job._description = _description;
        job.sourceJob = sourceJob;
        job.connectionName = connectionName;
        job.targetJob = targetJob;
        job.ownerRole = ownerRole;
        job.groupName = groupName;
        job._type = _type;

        job.workingDirectory = workingDirectory;
        job.hostName = hostName;
        job.userName = userName;
        job.label = label;
        job.tags.clear();
        job.tags.addAll(tags);
        job.outputText = outputText;
        job.errorText = errorText;

        job.sqlText = sqlText;
        job.sessionName = sessionName;

        // The copy gets its own two-element array, so later changes to one job's aliases do not
        // reach the other; for any other length the copy keeps aliases null.
        if (aliases != null && aliases.length == 2) {
            job.aliases = new String[2];
            job.aliases[0] = aliases[0];
            job.aliases[1] = aliases[1];
        }

        job.startTimestamp = startTimestamp;
        job.endTimestamp = endTimestamp;
        job.calendarName = calendarName;
        job.serverName = serverName;
        job.credentialName = credentialName;
        job.portText = portText;
        job.priority = priority;
        job.startOffset = startOffset;
        job.endOffset = endOffset;
        job.maxWait = maxWait;
        job.minWait = minWait;
        job.retryPolicy = retryPolicy;
        job.sessionName = sessionName;

        return job;
    }

    /**
     * Exact, case-sensitive comparison in which two nulls match and a null never matches a
     * non-null. Only the owner branch of equals uses it.
     */
    private static boolean equalStrings(String s1, String s2) {

        if (s1 == null && s2 == null) {
            return true;
        }
        return s1 != null && s1.equals(s2);

    }

    /**
     * Uses the same null rules as equalStrings and delegates to DateTimeKey.equals when the first
     * key is present.
     */
    private static boolean equalKeys(DateTimeKey key1, DateTimeKey key2) {

        if (key1 == null && key2 == null) {
            return true;
        }
        return key1 != null && key1.equals(key2);

    }

    /**
     * Uses the same null rules and java.sql.Date equality, which compares the underlying
     * millisecond values.
     */
    private static boolean equalDates(Date date1, Date date2) {

        if (date1 == null && date2 == null) {
            return true;
        }
        return date1 != null && date1.equals(date2);

    }

    /**
     * Loose text comparison for the no-owner branch. It strips the SYS. text, treats null and
     * empty as the same missing value, and ignores case.
     */
    public static boolean stringsDiffer(String s1, String s2) {

        // replace removes every occurrence of the text, not only the leading one; for example,
        // SYS.A.SYS.B becomes A.B.
        if (s1 != null && s1.startsWith("SYS.")) {
            s1 = s1.replace("SYS.", "");
        }
        if (s2 != null && s2.startsWith("SYS.")) {
            s2 = s2.replace("SYS.", "");
        }
        // Two missing values do not differ, so null against "" returns false.
        if ((s1 == null || s1.length() == 0) && (s2 == null || s2.length() == 0)) {
            return false;
        }
        // At this point at least one side has text. A missing s1 always differs; otherwise case is
        // ignored, so "SYS.Default" against "DEFAULT" does not differ while "x" against null does.
        return (s1 == null || s1.length() <= 0 || !s1.equalsIgnoreCase(s2));

    }

    /**
     * Two null timestamps do not differ, and a null on only one side always differs.
     */
    public static boolean timestampsDiffer(java.sql.Timestamp t1, java.sql.Timestamp t2, boolean withSeconds1, boolean withSeconds2) {

        if (t1 == null && t2 == null) {
            return false;
        }
        if (t2 == null) {
            return true;
        }
        if (t1 == null) {
            return true;
        }

        // Calendar.getInstance uses the default time zone, so the fields compared below are
        // local-time fields.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(t1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(t2);

        // With neither flag set, only month and day of month are compared, so 10:00 and 18:30 on
        // the same day do not differ. With either flag set, hour, minute and second are compared
        // too; milliseconds are never compared.
        if (!withSeconds1 && !withSeconds2) {
            if (cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
                return true;
            }
            if (cal1.get(Calendar.DAY_OF_MONTH) != cal2.get(Calendar.DAY_OF_MONTH)) {
                return true;
            }
        } else {
            if (cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH)) {
                return true;
            }
            if (cal1.get(Calendar.DAY_OF_MONTH) != cal2.get(Calendar.DAY_OF_MONTH)) {
                return true;
            }
            if (cal1.get(Calendar.HOUR_OF_DAY) != cal2.get(Calendar.HOUR_OF_DAY)) {
                return true;
            }
            if (cal1.get(Calendar.MINUTE) != cal2.get(Calendar.MINUTE)) {
                return true;
            }
            if (cal1.get(Calendar.SECOND) != cal2.get(Calendar.SECOND)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Values at or below largest count as unset. For example, with largest 0, (-1, 0) does not
     * differ, (5, 5) does not differ, and (0, 5) and (5, 6) do differ.
     */
    public static boolean longsDiffer(long l1, long l2, long largest) {

        // Both values unset means no difference, whatever their actual values; with largest 1, (1,
        // -1) does not differ.
        if( l1 <= largest && l2 <= largest) {
            return false;
        }

        if( l1 > 0 && l1 == l2) {
            return false;
        }

        return true;
    }

    /**
     * A missing rule on either side never counts as a difference; otherwise RecurrenceRule.equals
     * decides. equals calls this only when both rules exist.
     */
    public static boolean calendarsDiffer(RecurrenceRule r1, RecurrenceRule r2) {

        if (r1 == null || r2 == null) {
            return false;
        }

        if( r1 != null) {
            return !r1.equals(r2);
        }

        return false;
    }

    /**
     * Anything that is not a ScheduledJob2, including null, is unequal. The rest of the comparison
     * follows one of two branches, as shown below.
     */
    @Override
    public boolean equals(Object o) {

        if (o != null && o instanceof ScheduledJob2) {

            ScheduledJob2 other = (ScheduledJob2) o;

            // The branch is chosen from this job's owner alone; the other job's owner is not
            // consulted for the choice.
            if (this.owner == null || this.owner.length() == 0) {

                if (stringsDiffer(other.databaseName, databaseName)) {
                    return false;
                }
                if (stringsDiffer(other._description, _description)) {
                    return false;
                }
                if (stringsDiffer(other.sourceJob, sourceJob)) {
                    return false;
                }
                if (stringsDiffer(other.connectionName, connectionName)) {
                    return false;
                }
                if (stringsDiffer(other.targetJob, targetJob)) {
                    return false;
                }
                if (stringsDiffer(other.ownerRole, ownerRole)) {
                    return false;
                }
                if (stringsDiffer(other.groupName, groupName)) {
                    return false;
                }
                if (stringsDiffer(other._type, _type)) {
                    return false;
                }
                if (stringsDiffer(other.workingDirectory, workingDirectory)) {
                    return false;
                }
                if (stringsDiffer(other.hostName, hostName)) {
                    return false;
                }
                if (stringsDiffer(other.userName, userName)) {
                    return false;
                }
                if (stringsDiffer(other.label, label)) {
                    return false;
                }

                // The two containsAll checks compare tags as sets, ignoring order and duplicates,
                // so [a, a, b] matches [b, a].
                if (!other.tags.containsAll(tags) || !tags.containsAll(other.tags)) {
                    return false;
                }

                if (stringsDiffer(other.errorText, errorText)) {
                    return false;
                }
                if (stringsDiffer(other.sqlText, sqlText)) {
                    return false;
                }
                if (stringsDiffer(other.sessionName, sessionName)) {
                    return false;
                }
                // The recurrence rules are compared only when both jobs have one; otherwise the
                // calendar names decide.
                if (other.calendar != null && calendar != null) {
                    if (calendarsDiffer(other.calendar, calendar)) {
                        return false;
                    }
                } else {
                    if (stringsDiffer(other.calendarName, calendarName)) {
                        return false;
                    }
                }
                if (stringsDiffer(other.serverName, serverName)) {
                    return false;
                }
                if (stringsDiffer(other.credentialName, credentialName)) {
                    return false;
                }
                if (stringsDiffer(other.portText, portText)) {
                    return false;
                }
                if (other.priority != priority) {
                    return false;
                }
                if (longsDiffer(other.startOffset, startOffset, 0L)) {
                    return false;
                }
                if (longsDiffer(other.endOffset, endOffset, 0L)) {
                    return false;
                }
                if (longsDiffer(other.maxWait, maxWait, 0L)) {
                    return false;
                }
                // minWait uses 1 as its unset limit, so a minimum wait of 1 matches an unset one.
                if (longsDiffer(other.minWait, minWait, 1L)) {
                    return false;
                }
                if (stringsDiffer(other.retryPolicy, retryPolicy)) {
                    return false;
                }
                if (stringsDiffer(other.sessionName, sessionName)) {
                    return false;
                }
                // Compares the alias-based names through the same loose rules, so jobs whose
                // aliases are both absent or empty match here.
                if (stringsDiffer(other.getEffectiveName(), getEffectiveName())) {
                    return false;
                }
                // Each job passes its own seconds flag, and the full time of day is compared if
                // either flag is set.
                if (ScheduledJob2.timestampsDiffer(other.startTimestamp, startTimestamp, other.timestampsWithSeconds, this.timestampsWithSeconds)) {
                    return false;
                }
                if (ScheduledJob2.timestampsDiffer(other.endTimestamp, endTimestamp, other.timestampsWithSeconds, this.timestampsWithSeconds)) {
                    return false;
                }

            } else {
                // Owner branch: every field here must match exactly and case-sensitively, and a
                // null matches only a null.
                if (!equalStrings(other.owner, this.owner)) {
                    return false;
                }
                if (!equalStrings(other.name, this.name)) {
                    return false;
                }
                if (!equalStrings(other.jobClass, this.jobClass)) {
                    return false;
                }
                if (other.autoDrop != this.autoDrop) {
                    return false;
                }
                if (!equalStrings(other._description, this._description)) {
                    return false;
                }
                if (other.jobTypeCode != this.jobTypeCode) {
                    return false;
                }
                if (!equalStrings(other.programName, this.programName)) {
                    return false;
                }
                if (!equalStrings(other.scheduleName, this.scheduleName)) {
                    return false;
                }
                if (other.numberOfArguments != this.numberOfArguments) {
                    return false;
                }
                if (other.loggingLevel != this.loggingLevel) {
                    return false;
                }
                if (other.maxRuns != this.maxRuns) {
                    return false;
                }
                if (other.maxFailures != this.maxFailures) {
                    return false;
                }
                if (!equalStrings(other.jobAction, this.jobAction)) {
                    return false;
                }
                if (!equalStrings(other.repeatInterval, this.repeatInterval)) {
                    return false;
                }
                if (!equalStrings(other.jobWeightText, this.jobWeightText)) {
                    return false;
                }
                if (other.jobPriority != this.jobPriority) {
                    return false;
                }
                if (!equalDates(other.startDate, this.startDate)) {
                    return false;
                }
                if (!equalDates(other.endDate, this.endDate)) {
                    return false;
                }
                if (!equalStrings(other.stopOnWindowClose, this.stopOnWindowClose)) {
                    return false;
                }
                if (!equalKeys(other.schedule, this.schedule)) {
                    return false;
                }
                if (other.scheduleLimit != this.scheduleLimit) {
                    return false;
                }
                if (!equalKeys(other.program, this.program)) {
                    return false;
                }
                if (!equalStrings(other.instanceStickiness, this.instanceStickiness)) {
                    return false;
                }
                if (other.jobWeight != this.jobWeight) {
                    return false;
                }
                if (!equalStrings(other.logLevelName, this.logLevelName)) {
                    return false;
                }
                if (!equalStrings(other.scheduleDescription, this.scheduleDescription)) {
                    return false;
                }
                if (other.restartable != this.restartable) {
                    return false;
                }
                if (other.stopOnWindowCloseFlag != this.stopOnWindowCloseFlag) {
                    return false;
                }
                if (other.autoDropFlag != this.autoDropFlag) {
                    return false;
                }
                if (!equalStrings(other._type, this._type)) {
                    return false;
                }
                // Checking the sizes first lets the index loops below run up to other's size
                // without reading past the end of this job's lists.
                if (other.parameters.size() != this.parameters.size()) {
                    return false;
                }
                if (other.notifications.size() != this.notifications.size()) {
                    return false;
                }
                for (int i = 0; i < other.parameters.size(); i++) {
                    if (!other.parameters.get(i).equals(this.parameters.get(i))) {
                        return false;
                    }
                }
                for (int i = 0; i < other.notifications.size(); i++) {
                    if (!other.notifications.get(i).equals(this.notifications.get(i))) {
                        return false;
                    }
                }
            }
            return true;


        }
        return false;

    }

    /**
     * Maps the priority field, not jobPriority, to a label. For example, 3 gives the Medium label,
     * and 0 or -1 gives Unknown.
     */
    public String getPriority() {

        if (priority == PRIORITY_VERY_HIGH) {
            return PRIORITY_VERY_HIGH_LABEL;
        } else if (priority == PRIORITY_HIGH) {
            return PRIORITY_HIGH_LABEL;
        } else if (priority == PRIORITY_MEDIUM) {
            return PRIORITY_MEDIUM_LABEL;
        } else if (priority == PRIORITY_LOW) {
            return PRIORITY_LOW_LABEL;
        } else if (priority == PRIORITY_VERY_LOW) {
            return PRIORITY_VERY_LOW_LABEL;
        }

        return PRIORITY_UNKNOWN_LABEL;

    }

    /**
     * Delegates to TimeUtils.parseIntervalMillis with the shared intervalFormat; the parsing and
     * its failure handling happen there.
     */
    public static long intervalToMillis(INTERVALDS interval) {
        return TimeUtils.parseIntervalMillis(interval, intervalFormat);
    }

    /**
     * With a two-element aliases array, returns the first entry if it is non-null, else the
     * second, which may itself be null; for example, {null, "B"} gives "B". Any other array gives
     * null.
     */
    public String getEffectiveName() {

        if (aliases != null && aliases.length == 2) {
            if (aliases[0] != null) {
                return aliases[0];
            }
            return aliases[1];

        }

        return null;
    }

}
