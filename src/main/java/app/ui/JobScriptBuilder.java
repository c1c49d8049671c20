/*
 * Builds SQL script text for creating, changing, enabling, running, stopping and dropping
 * scheduled jobs, using SQL Server Agent procedures in msdb or Oracle's sys.dbms_scheduler package
 * depending on the connection. Each public builder checks the dialect first and returns an empty
 * string when no branch applies. Oracle scripts are anonymous BEGIN ... END blocks made from calls
 * to the shared set-attribute, enable and argument helpers, which all address the job as a
 * double-quoted owner and name pair inside a single-quoted literal. SQL Server scripts chain "\r,
 * @param" fragments onto one procedure call. The full add and update paths then append job server,
 * step and schedule statements, each ending in the caller's delimiter. The caller's step-id map
 * gets a 0-to-0 entry before step parameters look up their success and failure targets in it.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Map;

/**
 * Holds no state: every member is static, and each builder returns a fresh string that the caller
 * must run itself.
 */
public final class JobScriptBuilder {

    /**
     * Returns an sp_add_job call with the full option list for SQL Server, or for Oracle 10.0 and
     * later a block with one create_job call followed by set_attribute, argument and enable calls.
     * Any other connection gets an empty string. dateFmt and timeFmt are pasted in as SQL
     * expressions, and maxWait is a limit in minutes, where 0 or less means use the job's own
     * offset.
     */
    public static String buildCreateJobScript(
        final ConnectionProfile conn,
        final ScheduledJob2 job,
        final String dateFmt,
        final String timeFmt,
        final long maxWait,
        final boolean useErrorForLaunch,
        final String replicaClause,
        final String failOverClause,
        final String minWorkersClause,
        final boolean enableReplicaOnly)
    {
        StringBuilder sb = new StringBuilder();

        // SQL Server is tested first, so a profile that answers true to both checks always gets
        // the msdb form.
        if (conn.isSqlServer()) {
            sb.append(String.format("msdb..sp_add_job @job_name = %s", SqlServerAdmin.toNStringLiteral(job.name)));
            appendJobOptions(job, sb);
        }
        else if (conn.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_ORACLE_10_0))
        {
            // Both the job name and its owner schema (databaseName) are needed to build the quoted
            // job identifier. If either is null or empty, the result is an empty string rather
            // than a partial block, because nothing has been appended yet.
            if (job.name == null || job.name.length() <= 0 ||
                job.databaseName == null || job.databaseName.length() <= 0) {
                return sb.toString();
            }

            sb.append("BEGIN\n");
            sb.append("sys.dbms_scheduler.create_job\n");
            sb.append("(\n");

            // Each part has its single quotes doubled so the literal stays closed, and the double
            // quotes keep the identifier's case. For example, owner HR and name O'Brien give
            // job_name => '"HR"."O''Brien"',.
            sb.append(
                "job_name => '\"" + SqlValueUtils.doubleChar(job.databaseName, '\'') + "\".\""
                + SqlValueUtils.doubleChar(job.name, '\'') + "\"',\n");

            // A program action needs both hostName and workingDirectory, written as
            // hostName.workingDirectory. Otherwise a non-empty label becomes an inline action with
            // job_type from _type. If neither is present, no action argument is written.
            if (job.workingDirectory != null && job.workingDirectory.length() > 0 &&
                job.hostName != null && job.hostName.length() > 0) { // program action
                sb.append(
                    "program_name => '" + SqlValueUtils.doubleChar(job.hostName, '\'') + "."
                    + SqlValueUtils.doubleChar(job.workingDirectory, '\'') + "',\n");
            }
            else
            if (job.label != null && job.label.length() > 0) { // job action
                sb.append(
                    "job_type => '" + job._type + "',\n");
                sb.append(
                    "job_action => '" + escapeLiteral(job.label) + "',\n");
            }

            // schedule
            if (job.errorText != null && job.errorText.length() > 0 &&
                job.sqlText != null && job.sqlText.length() > 0) {
                // A named schedule is used only when both sqlText and errorText are set, written
                // as sqlText.errorText. In that case the event, repeat_interval, start_date and
                // end_date arguments in the else branch are all left out.
                sb.append(
                    "schedule_name => '" + SqlValueUtils.doubleChar(job.sqlText, '\'')
                    + "." + SqlValueUtils.doubleChar(job.errorText, '\'') + "',\n");
            }
            else {
                // The event-based form needs both serverName and credentialName. The queue is
                // written as credentialName.serverName, with an optional ", portText" inside the
                // same literal. For example, Q, AQ and AGENT1 give queue_spec => 'Q.AQ, AGENT1'.
                if (job.serverName != null && job.serverName.length() > 0 &&
                    job.credentialName != null && job.credentialName.length() > 0) { // event-based
                    sb.append(
                        "event_condition => '" + SqlValueUtils.doubleChar(job.protocolName, '\'') + "',\n");

                    sb.append(
                        "queue_spec => '" + SqlValueUtils.doubleChar(job.credentialName, '\'')
                        + "." + SqlValueUtils.doubleChar(job.serverName, '\'')); // queue_spec
                    if (job.portText != null && job.portText.length() > 0)
                        sb.append(", " + job.portText);

                    sb.append("',\n");
                }
                else if (job.calendarName != null && job.calendarName.length() > 0) {
                    // The repeat interval is only written when the job is not event-based, so an
                    // event queue wins over a calendar string if both are set.
                    sb.append("repeat_interval => '" + escapeLiteral(job.calendarName) + "',\n");
                }

                // No quotes are added to dateFmt or timeFmt, so each must already be a complete
                // SQL expression. Null or empty values leave the date out.
                if (dateFmt != null && dateFmt.length() > 0) {
                    sb.append("start_date => " + dateFmt + ",\n");
                }
                if (timeFmt != null && timeFmt.length() > 0) {
                    sb.append("end_date => " + timeFmt + ",\n");
                }
            }

            if (job.targetJob != null && job.targetJob.length() > 0) {
                sb.append("job_class => '" + SqlValueUtils.doubleChar(job.targetJob, '\'') + "',\n");
            }

            if (job._description != null && job._description.length() > 0) {
                sb.append("comments => '" + SqlValueUtils.doubleChar(job._description, '\'') + "',\n");
            }
            if (job.ownerRole != null && job.ownerRole.length() > 0) {
                // ownerRole is inserted without quotes, so it is read as a PL/SQL expression
                // rather than a string.
                sb.append("auto_drop => " + job.ownerRole + ",\n");
            }
            // A positive exitCode both declares the argument count and, through the test below,
            // makes the job start disabled.
            if (job.exitCode > 0) {
                sb.append("number_of_arguments => " + job.exitCode + ",\n");
            }
            // enabled is always the last argument and is the only one written without a trailing
            // comma. That keeps the comma-separated list valid whichever optional arguments came
            // before it. Every argument added above it must end with ",\n".
            if (useErrorForLaunch == true || job.exitCode > 0) {
                sb.append("enabled => FALSE");
            }
            else {
                // sourceJob is pasted in without quotes, so it must be PL/SQL boolean text. Note
                // there is no space after "=>".
                sb.append("enabled =>" + job.sourceJob);
            }

            sb.append("\n);\n");

            // maxWait is in minutes. When it is not positive, startOffset is used instead, in
            // milliseconds divided by 1000 and sent as seconds. For example, startOffset 90000
            // gives numtodsinterval(90, 'second').
            if (maxWait > 0L) {
                sb.append(
                    buildSetAttributeScript(
                        job.databaseName, job.name, "schedule_limit",
                        "numtodsinterval(" + maxWait + ", 'minute')", false));
            }
            else if (job.startOffset > 0L) {
                long minute = job.startOffset / 1000L;
                sb.append(
                    buildSetAttributeScript(
                        job.databaseName, job.name, "schedule_limit",
                        "numtodsinterval(" + minute + ", 'second')", false));
            }

            // global attributes
            sb.append(
                buildSetIntAttributeScript(job.databaseName, job.name, "job_priority", job.priority));

            // The int and long helpers return "" for negative values, so a negative priority, run
            // count, failure count or weight writes no set_attribute call. Zero is still written.
            sb.append(
                buildSetLongAttributeScript(job.databaseName, job.name, "max_runs", job.endOffset));

            sb.append(
                buildSetLongAttributeScript(job.databaseName, job.name, "max_failures", job.maxWait));

            // Without quotes, the result is a reference to a package constant. For example,
            // connectionName FULL gives DBMS_SCHEDULER.LOGGING_FULL. A null connectionName writes
            // nothing.
            if (job.connectionName != null) {
                sb.append(
                    buildSetAttributeScript(
                        job.databaseName, job.name, "logging_level",
                        "DBMS_SCHEDULER.LOGGING_" + job.connectionName, false));
            }

            sb.append(
                buildSetLongAttributeScript(job.databaseName, job.name, "job_weight", job.minWait));

            // These three text fields are inserted without quotes. buildSetAttributeScript writes
            // nothing when the value is null, so each one is optional.
            sb.append(
                buildSetAttributeScript(
                    job.databaseName, job.name, "instance_stickiness", job.retryPolicy, false));

            sb.append(
                buildSetAttributeScript(
                    job.databaseName, job.name, "restartable", job.groupName, false));

            sb.append(
                buildSetAttributeScript(
                    job.databaseName, job.name, "stop_on_window_close", job.sessionName, false));

            // Argument values can only be set once the job exists, so these calls come after the
            // create_job statement. job.tags must not be null.
            for (JobArgument arg : job.tags) {
                String _value = arg._value;

                // A null value is sent as an empty string literal, while the exact text "(null)"
                // is the way to ask for SQL null.
                if (_value == null) {
                    _value = "";
                }
                else if (_value.equals("(null)")) {
                    _value = null;
                }

                sb.append(
                    "sys.dbms_scheduler.set_job_argument_value( job_name =>'\""
                    + SqlValueUtils.doubleChar(job.databaseName, '\'') + "\".\"" + SqlValueUtils.doubleChar(job.name, '\'') + "\"', ");

                // Arguments are addressed by name when workingDirectory is set, otherwise by their
                // position from arg.order.
                if (job.workingDirectory != null && job.workingDirectory.length() > 0) { // program action
                    sb.append("argument_name => '" + escapeLiteral(arg._name) + "', ");
                }
                else { // job action
                    sb.append("argument_position => " + arg.order + ", ");
                }

                if (_value == null) {
                    sb.append("argument_value => null");
                }
                else {
                    sb.append("argument_value => '" + escapeLiteral(_value) + "'");
                }

                sb.append(");\n");
            }

            // Runs enable after the argument values are in place, when the launch flag is on or
            // when the job has arguments and sourceJob is "TRUE". sourceJob must not be null once
            // tags is non-empty, because equals is called on it.
            if (useErrorForLaunch == true ||
                (job.tags.size() > 0 && job.sourceJob.equals("TRUE"))) {
                sb.append(
                    "sys.dbms_scheduler.enable("
                    + " '\"" + SqlValueUtils.doubleChar(job.databaseName, '\'')
                    + "\".\"" + SqlValueUtils.doubleChar(job.name, '\'') + "\"');\n");
            }

            sb.append("END;");
        }

        return sb.toString();
    }

    /**
     * Delegates with null dates, maxWait -1 and the launch flag off. This path therefore never
     * writes start_date or end_date, and schedule_limit can only come from the job's startOffset.
     */
    public static String buildCreateJobScriptSimple(
        final ConnectionProfile conn,
        final ScheduledJob2 job,
        final String dateFmt,
        final String timeFmt,
        final String affinityClause,
        final boolean enableReplicaOnly)
    {
        return buildCreateJobScript(
            conn, job,
            null, null, -1L,
            false,
            dateFmt, timeFmt, affinityClause, enableReplicaOnly);
    }

    /**
     * Only SQL Server produces output; other connections get "". The result is sp_add_job with
     * every option, then sp_add_jobserver, then one sp_add_jobstep per step numbered from 1, then
     * one sp_add_jobschedule per schedule. Passing null as the second job to the step and schedule
     * builders makes them treat every step and schedule as new.
     */
    public static String buildAddJobScript(
        final SqlExecutor sqlExecutor,
        final ScheduledJob2 job,
        final Map<Integer, Integer> stepIdsMap,
        final String delimiter)
    {
        StringBuilder sb = new StringBuilder();

        if (sqlExecutor.owner.isSqlServer()) {
            // This lets a step whose success or failure target key is 0 resolve to 0 in
            // buildStepParams. Any other key must already be in the map; a missing key returns
            // null, which %d formats as the text null.
            stepIdsMap.put(0, 0);

            sb.append(String.format("msdb..sp_add_job @job_name = %s", SqlServerAdmin.toNStringLiteral(job.name)));
            appendJobOptions(job, sb);

            // Ends the sp_add_job statement. Each sub-builder that follows starts with its own
            // line break and ends with the delimiter.
            sb.append("\r\n");
            sb.append(delimiter);
            sb.append(buildJobServerScript(job, delimiter));
            sb.append(buildJobStepsScript(job, (ScheduledJob2)null, stepIdsMap, delimiter));
            sb.append(buildSchedulesScript(job, (ScheduledJob2)null, delimiter));
        }

        return sb.toString();
    }

    public static String buildRenameJobScript(
        final ConnectionProfile conn,
        final ScheduledJob2 job,
        final String dateFmt,
        final String timeFmt,
        final String affinityClause,
        final boolean enableReplicaOnly)
    {
        StringBuilder sb = new StringBuilder();

        if (conn.isSqlServer()) {
            sb.append(String.format("msdb..sp_update_job @job_name = %s", SqlServerAdmin.toNStringLiteral(SqlValueUtils.doubleChar(job.name, '\''))));
            // The placeholder sits after a "--" marker, so the call leaves the name unchanged
            // unless the user edits that line.
            sb.append("\r--, @new_name = N'<new name>'");
            appendJobOptions(job, sb);
        }

        return sb.toString();
    }

    /**
     * Oracle only. Compares oldJob with job and writes one call per changed attribute inside a
     * single block. If the old job was enabled, it is disabled first, and it is enabled again at
     * the end when the new one is enabled. The attribute calls are addressed by the new job's
     * owner and name.
     */
    public static String buildUpdateJobScript(
        final ConnectionProfile conn,
        final ScheduledJob2 oldJob,
        final ScheduledJob2 job,
        final String dateFmt,
        final String timeFmt,
        final long maxWait,
        final String replicaClause,
        final String failOverClause,
        final String minWorkersClause,
        final boolean enableReplicaOnly)
    {
        StringBuilder sb = new StringBuilder();

        if (conn.isOracle()) {
            sb.append("BEGIN\n");

            // oldJob.sourceJob must not be null. The disable call comes before any attribute
            // change so that all changes happen while the job is off.
            if (oldJob.sourceJob.equals("TRUE")) {
                sb.append(
                    buildEnableDisableScript(
                        job.databaseName, job.name, false,
                        replicaClause, failOverClause, minWorkersClause, enableReplicaOnly));
            }

            // A field that went from set to null is cleared with set_attribute_null. An empty
            // string is not null, so it does not take this path.
            if (oldJob.workingDirectory != null && job.workingDirectory == null) { // program action
                sb.append(buildSetAttributeNullScript(job.databaseName, job.name, "program_name"));
            }

            // Removing the inline action also clears its type and argument count, since those
            // belong to that action.
            if (oldJob.label != null && job.label == null) { // job action
                sb.append(buildSetAttributeNullScript(job.databaseName, job.name, "job_type"));
                sb.append(buildSetAttributeNullScript(job.databaseName, job.name, "job_action"));
                sb.append(buildSetAttributeNullScript(job.databaseName, job.name, "number_of_arguments"));
            }

            if (oldJob.errorText != null && job.errorText == null) {
                sb.append(buildSetAttributeNullScript(job.databaseName, job.name, "schedule_name"));
            }

            // Each block below writes only when ScheduledJob2.stringsDiffer reports a difference.
            // The last argument to buildSetAttributeScript chooses a quoted string (true) or raw
            // SQL text (false).
            if (ScheduledJob2.stringsDiffer(oldJob._description, job._description) == true) {
                sb.append(
                    buildSetAttributeScript(
                        job.databaseName, job.name, "comments", job._description, true));
            }
            if (ScheduledJob2.stringsDiffer(oldJob.connectionName, job.connectionName) == true) {
                sb.append(
                    buildSetAttributeScript(
                        job.databaseName, job.name, "logging_level",
                        "DBMS_SCHEDULER.LOGGING_" + job.connectionName, false));
            }

            if (ScheduledJob2.stringsDiffer(oldJob.targetJob, job.targetJob) == true) {
                sb.append(buildSetAttributeScript(job.databaseName, job.name, "job_class", job.targetJob, true));
            }
            if (ScheduledJob2.stringsDiffer(oldJob.ownerRole, job.ownerRole) == true) {
                sb.append(buildSetAttributeScript(job.databaseName, job.name, "auto_drop", job.ownerRole, false));
            }
            if (ScheduledJob2.stringsDiffer(oldJob.groupName, job.groupName) == true) {
                sb.append(buildSetAttributeScript(job.databaseName, job.name, "restartable", job.groupName, false));
            }

            // program_name is rewritten whenever either of its two parts changed, unless the
            // program action was removed.
            if ((ScheduledJob2.stringsDiffer(oldJob.hostName, job.hostName) == true ||
                ScheduledJob2.stringsDiffer(oldJob.workingDirectory, job.workingDirectory) == true)
                && job.workingDirectory != null) { // program action
                // Concatenation turns a null hostName into the text "null" before the dot, so the
                // program name expects both parts to be set.
                sb.append(
                    buildSetAttributeScript(
                        job.databaseName, job.name, "program_name",
                        job.hostName + "." + job.workingDirectory, true));
            }
            // When label became null, set_attribute_null was already written above, and
            // buildSetAttributeScript writes nothing for a null value here.
            if (ScheduledJob2.stringsDiffer(oldJob.label, job.label) == true) { // job action
                sb.append(
                    buildSetAttributeScript(
                        job.databaseName, job.name, "job_action", job.label, true));
            }

            // This mirrors the create path, where the schedule name is sqlText.errorText. It is
            // rewritten when either part changes, and skipped when the named schedule was removed.
            if ((ScheduledJob2.stringsDiffer(oldJob.sqlText, job.sqlText) == true
                || ScheduledJob2.stringsDiffer(oldJob.errorText, job.errorText) == true)
                && job.errorText != null) {
                sb.append(
                    buildSetAttributeScript(
                        job.databaseName, job.name, "schedule_name", job.sqlText + "." + job.errorText, true));
            }

            // When both jobs carry calendar objects, they are compared with calendarsDiffer;
            // otherwise the calendarName strings are compared. Either way, the new calendarName
            // text is what gets written.
            if (oldJob.calendar != null && job.calendar != null) {
                if (ScheduledJob2.calendarsDiffer(oldJob.calendar, job.calendar) == true) {
                    sb.append(buildSetAttributeScript(job.databaseName, job.name, "repeat_interval", job.calendarName, true));
                }
            }
            else {
                if (ScheduledJob2.stringsDiffer(oldJob.calendarName, job.calendarName) == true) {
                    sb.append(buildSetAttributeScript(job.databaseName, job.name, "repeat_interval", job.calendarName, true));
                }
            }

            // start_date is rewritten when the effective name or the start timestamp changed. The
            // timestamps are compared using each side's seconds flag. dateFmt is raw SQL, and a
            // null dateFmt writes nothing.
            if (ScheduledJob2.stringsDiffer(oldJob.getEffectiveName(), job.getEffectiveName()) == true
                || ScheduledJob2.timestampsDiffer(oldJob.startTimestamp, job.startTimestamp, oldJob.timestampsWithSeconds, job.timestampsWithSeconds) == true) {
                sb.append(buildSetAttributeScript(job.databaseName, job.name, "start_date", dateFmt, false));
            }
            if (ScheduledJob2.stringsDiffer(oldJob.getEffectiveName(), job.getEffectiveName()) == true
                || ScheduledJob2.timestampsDiffer(oldJob.endTimestamp, job.endTimestamp, oldJob.timestampsWithSeconds, job.timestampsWithSeconds) == true) {
                sb.append(buildSetAttributeScript(job.databaseName, job.name, "end_date", timeFmt, false));
            }

            // A negative new priority writes nothing, because the int helper drops it.
            if (oldJob.priority != job.priority) {
                sb.append(buildSetIntAttributeScript(job.databaseName, job.name, "job_priority", job.priority));
            }

            // The old limit is kept in milliseconds and maxWait is in minutes, so the two are
            // compared after converting. For example, maxWait 5 becomes 300000 and is written only
            // if oldJob.startOffset is not 300000. A negative maxWait leaves the limit untouched.
            if (maxWait >= 0L && oldJob.startOffset != maxWait * 60L * 1000L) {
                sb.append(
                    buildSetAttributeScript(
                        job.databaseName, job.name, "schedule_limit",
                        "numtodsinterval(" + maxWait + ", 'minute')", false));
            }

            // longsDiffer takes a third argument per attribute: 0 for runs and failures, 1 for
            // weight. The set call writes nothing for a negative new value.
            if (ScheduledJob2.longsDiffer(oldJob.endOffset, job.endOffset, 0L) == true) {
                sb.append(buildSetLongAttributeScript(job.databaseName, job.name, "max_runs", job.endOffset));
            }

            if (ScheduledJob2.longsDiffer(oldJob.maxWait, job.maxWait, 0L) == true) {
                sb.append(buildSetLongAttributeScript(job.databaseName, job.name, "max_failures", job.maxWait));
            }

            if (ScheduledJob2.longsDiffer(oldJob.minWait, job.minWait, 1L) == true) {
                sb.append(buildSetLongAttributeScript(job.databaseName, job.name, "job_weight", job.minWait));
            }

            if (ScheduledJob2.stringsDiffer(oldJob.retryPolicy, job.retryPolicy) == true) {
                sb.append(
                    buildSetAttributeScript(job.databaseName, job.name, "instance_stickiness", job.retryPolicy, false));
            }

            // arguments
            for (JobArgument arg : oldJob.tags) {
                // Membership uses JobArgument.equals, so it decides whether an edited argument
                // counts as removed and added. Resets are written before sets, so an argument that
                // is both reset and set ends up with its new value.
                if (job.tags.contains(arg) == false) {
                    sb.append(
                        buildResetJobArgumentScript(
                            job.databaseName, job.name, arg._name, arg.order));
                }
            }

            for (JobArgument arg : job.tags) {
                // An argument is addressed by name when _name is not null, otherwise by position.
                // A null value is sent as SQL null.
                if (oldJob.tags.contains(arg) == false) {
                    sb.append(
                        buildSetJobArgumentScript(
                            job.databaseName, job.name, arg._name, arg.order, arg._value));
                }
            }

            // job.sourceJob must not be null. This is the closing half of the disable and enable
            // pair around the changes.
            if (job.sourceJob.equals("TRUE") == true) {
                sb.append(
                    buildEnableDisableScript(
                        job.databaseName, job.name, true,
                        replicaClause, failOverClause, minWorkersClause, enableReplicaOnly));
            }

            sb.append("END;");
        }

        return sb.toString();
    }

    /**
     * Writes a single enable or disable call for the quoted owner and job pair, with no BEGIN or
     * END, so callers wrap it in a block. Only owner, dbJobName and enableJob affect the text.
     */
    public static String buildEnableDisableScript(
        final String owner,
        final String dbJobName,
        final boolean enableJob,
        final String replicaClause,
        final String failOverClause,
        final String minWorkersClause,
        final boolean enableReplicaOnly)
    {
        StringBuilder sb = new StringBuilder();

        if (enableJob == true) {
            sb.append("sys.dbms_scheduler.enable(");
        }
        else {
            sb.append("sys.dbms_scheduler.disable(");
        }

        sb.append(
            "'\"" + SqlValueUtils.doubleChar(owner, '\'')
            + "\".\"" + SqlValueUtils.doubleChar(dbJobName, '\'') + "\"'");

        sb.append(");\n");

        return sb.toString();
    }

    /**
     * attrName is inserted without escaping, so it must be a plain attribute name. Every caller
     * here passes a literal.
     */
    public static String buildSetAttributeNullScript(
        final String owner,
        final String dbJobName,
        final String attrName)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("sys.dbms_scheduler.set_attribute_null(");

        sb.append("name=> '\"" + SqlValueUtils.doubleChar(owner, '\'')
            + "\".\"" + SqlValueUtils.doubleChar(dbJobName, '\'') + "\"', ");
        sb.append("attribute => '" + attrName + "'");

        sb.append(");\n");

        return sb.toString();
    }

    /**
     * A negative value yields "" so callers can append the result unconditionally. Zero and
     * positive values are written as unquoted numbers.
     */
    public static String buildSetIntAttributeScript(
        final String owner,
        final String dbJobName,
        final String attrName,
        final int value)
    {
        if (value >= 0) {
            return buildSetAttributeScript(owner, dbJobName, attrName, String.valueOf(value), false);
        }

        return "";
    }

    /**
     * Same rule as the int version: for example, -1 writes nothing and 0 writes value =>0.
     */
    public static String buildSetLongAttributeScript(
        final String owner,
        final String dbJobName,
        final String attrName,
        final long value)
    {
        if (value >= 0L) {
            return buildSetAttributeScript(owner, dbJobName, attrName, String.valueOf(value), false);
        }

        return "";
    }

    /**
     * Writes nothing when value is null, which the other builders rely on for optional attributes.
     * With stringValue true, the value is quoted and its single quotes doubled; for example, it's
     * becomes value =>'it''s'. With false, the value goes in as raw SQL, such as a number,
     * boolean, constant or function call.
     */
    public static String buildSetAttributeScript(
        final String owner,
        final String dbJobName,
        final String attrName,
        final String value,
        final boolean stringValue)
    {
        StringBuilder sb = new StringBuilder();

        if (value != null) {
            sb.append("sys.dbms_scheduler.set_attribute(");

            sb.append("name=> '\"" + SqlValueUtils.doubleChar(owner, '\'')
                + "\".\"" + SqlValueUtils.doubleChar(dbJobName, '\'') + "\"', ");
            sb.append("attribute => '" + attrName + "', ");
            sb.append("value =>" + (stringValue == true ? "'" + escapeLiteral(value) + "'" : value));

            sb.append(");\n");
        }

        return sb.toString();
    }

    /**
     * Clears an argument value, addressing it by name when argName is not null, otherwise by the
     * 1-based position in index.
     */
    public static String buildResetJobArgumentScript(
        final String owner,
        final String dbJobName,
        final String argName,
        final int index)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("sys.dbms_scheduler.reset_job_argument_value(");

        sb.append("job_name=> '\"" + SqlValueUtils.doubleChar(owner, '\'')
            + "\".\"" + SqlValueUtils.doubleChar(dbJobName, '\'') + "\"', ");

        if (argName != null) {
            sb.append("argument_name => '" + escapeLiteral(argName) + "'");
        }
        else {
            sb.append("argument_position => " + index);
        }

        sb.append(");\n");

        return sb.toString();
    }

    /**
     * Sets an argument value, addressed by name or by position as in the reset builder. A null
     * argValue is sent as SQL null instead of a quoted literal.
     */
    public static String buildSetJobArgumentScript(
        final String owner,
        final String dbJobName,
        final String argName,
        final int index,
        final String argValue)
    {
        StringBuilder sb = new StringBuilder();

        sb.append("sys.dbms_scheduler.set_job_argument_value(");

        sb.append("job_name=> '\"" + SqlValueUtils.doubleChar(owner, '\'')
            + "\".\"" + SqlValueUtils.doubleChar(dbJobName, '\'') + "\"', ");

        if (argName != null) {
            sb.append("argument_name => '" + escapeLiteral(argName) + "', ");
        }
        else {
            sb.append("argument_position => " + index + ", ");
        }

        if (argValue == null) {
            sb.append("argument_value => null");
        }
        else {
            sb.append("argument_value => '" + escapeLiteral(argValue) + "'");
        }

        sb.append(");\n");

        return sb.toString();
    }

    /**
     * Doubles single quotes so the value can sit inside a single-quoted literal, and passes null
     * through unchanged.
     */
    private static String escapeLiteral(final String value) {
        if (value == null) {
            return null;
        }

        return SqlValueUtils.doubleChar(value, '\'');
    }

    /**
     * Appends every job-level option in a fixed order, each fragment starting with "\r, " so it
     * continues the procedure call already in buf. Integer fields are written with %d and text
     * fields through toNStringLiteral. buildUpdateJobFullScript uses the same field-to-parameter
     * mapping in the same order, so the two must be changed together.
     */
    private static void appendJobOptions(final ScheduledJob2 job, StringBuilder buf) {
        buf.append(String.format("\r, @enabled = %d", job.autoDrop));

        buf.append(String.format("\r, @start_step_id = %d", job.jobTypeCode));

        buf.append(String.format("\r, @notify_level_eventlog = %d", job.numberOfArguments));
        buf.append(String.format("\r, @notify_level_email = %d", job.loggingLevel));
        buf.append(String.format("\r, @notify_level_netsend = %d", job.maxRuns));
        buf.append(String.format("\r, @notify_level_page = %d", job.maxFailures));
        buf.append(String.format("\r, @delete_level = %d", job.jobPriority));
        buf.append(String.format("\r, @description = %s", SqlServerAdmin.toNStringLiteral(job._description)));
        buf.append(String.format("\r, @category_name = %s", SqlServerAdmin.toNStringLiteral(job.programName)));
        buf.append(String.format("\r, @owner_login_name = %s", SqlServerAdmin.toNStringLiteral(job.scheduleName)));

        buf.append(String.format("\r, @notify_email_operator_name = %s", SqlServerAdmin.toNStringLiteral(job.jobAction)));
        buf.append(String.format("\r, @notify_netsend_operator_name = %s", SqlServerAdmin.toNStringLiteral(job.repeatInterval)));
        buf.append(String.format("\r, @notify_page_operator_name = %s", SqlServerAdmin.toNStringLiteral(job.jobWeightText)));
    }

    public static String buildEnableJobScript(
        final ConnectionProfile conn,
        final ScheduledJob2 job,
        final String dateFmt,
        final String timeFmt,
        final String affinityClause,
        final boolean enableReplicaOnly)
    {
        StringBuilder sb = new StringBuilder();

        if (conn.isSqlServer()) {
            sb.append(
                String.format("msdb..sp_update_job @job_name = %s, @enabled = 1", SqlServerAdmin.toNStringLiteral(SqlValueUtils.doubleChar(job.name, '\''))));
        }
        else
        if (conn.isOracle()) {
            sb.append("BEGIN\n");
            sb.append(
                buildEnableDisableScript(
                    job.databaseName, job.name, true,
                    dateFmt, timeFmt, affinityClause, enableReplicaOnly));
            sb.append("END;");
        }

        return sb.toString();
    }

    public static String buildDisableJobScript(
        final ConnectionProfile conn,
        final ScheduledJob2 job,
        final String dateFmt,
        final String timeFmt,
        final String affinityClause,
        final boolean enableReplicaOnly)
    {
        StringBuilder sb = new StringBuilder();

        if (conn.isSqlServer()) {
            sb.append(
                String.format("msdb..sp_update_job @job_name = %s, @enabled = 0", SqlServerAdmin.toNStringLiteral(SqlValueUtils.doubleChar(job.name, '\''))));
        }
        else
        if (conn.isOracle()) {
            sb.append("BEGIN\n");
            sb.append(
                buildEnableDisableScript(
                    job.databaseName, job.name, false,
                    dateFmt, timeFmt, affinityClause, enableReplicaOnly));
            sb.append("END;");
        }

        return sb.toString();
    }

    /**
     * Drops the job with sp_delete_job or DROP_JOB. The format and flag parameters do not change
     * the output.
     */
    public static String buildDeleteJobScript(
        final ConnectionProfile conn,
        final ScheduledJob2 job,
        final String dateFmt,
        final String timeFmt,
        final String propagateClause,
        final boolean forceClause,
        final boolean commitClause)
    {
        StringBuilder sb = new StringBuilder();

        if (conn.isSqlServer()) {
            sb.append(
                String.format("msdb..sp_delete_job @job_name = %s", SqlServerAdmin.toNStringLiteral(SqlValueUtils.doubleChar(job.name, '\''))));
        }
        else
        if (conn.isOracle()) {
            sb.append("BEGIN\n");
            sb.append(
                "sys.dbms_scheduler.DROP_JOB ('\"" + SqlValueUtils.doubleChar(job.databaseName, '\'')
                + "\".\"" + SqlValueUtils.doubleChar(job.name, '\'') + "\"');\n");
            sb.append("END;");
        }

        return sb.toString();
    }

    /**
     * Starts the job now with sp_start_job or RUN_JOB. The host and replica parameters do not
     * change the output.
     */
    public static String buildStartJobScript(
        final ConnectionProfile conn,
        final ScheduledJob2 job,
        final String dateFmt,
        final String timeFmt,
        final String defaultHost,
        final boolean replicaOnly)
    {
        StringBuilder sb = new StringBuilder();

        if (conn.isSqlServer()) {
            sb.append(
                String.format("msdb..sp_start_job @job_name = %s", SqlServerAdmin.toNStringLiteral(job.name)));
        }
        else
        if (conn.isOracle()) {
            sb.append("BEGIN\n");
            sb.append(
                "sys.dbms_scheduler.RUN_JOB("
                + "'\"" + SqlValueUtils.doubleChar(job.databaseName, '\'')
                + "\".\"" + SqlValueUtils.doubleChar(job.name, '\'') + "\"');\n");
            sb.append("END;");
        }

        return sb.toString();
    }

    /**
     * Stops a running job with sp_stop_job or STOP_JOB. Output depends only on the dialect and the
     * job's owner and name.
     */
    public static String buildStopJobScript(
        final ConnectionProfile conn,
        final ScheduledJob2 job,
        final String dateFmt,
        final String timeFmt,
        final String defaultHost,
        final boolean replicaOnly)
    {
        StringBuilder sb = new StringBuilder();

        if (conn.isSqlServer()) {
            sb.append(
                String.format("msdb..sp_stop_job @job_name = %s", SqlServerAdmin.toNStringLiteral(job.name)));
        }
        else
        if (conn.isOracle()) {
            sb.append("BEGIN\n");
            sb.append(
                "sys.dbms_scheduler.STOP_JOB("
                + "'\"" + SqlValueUtils.doubleChar(job.databaseName, '\'')
                + "\".\"" + SqlValueUtils.doubleChar(job.name, '\'') + "\"');\n");
            sb.append("END;");
        }

        return sb.toString();
    }

    /**
     * SQL Server only. Writes sp_update_job with just the options whose values differ, then the
     * step and schedule statements that turn one job's steps and schedules into the other's. job
     * must not be null; its name is read directly in the sp_update_job call below.
     */
    public static String buildUpdateJobFullScript(
        final SqlExecutor sqlExecutor,
        final ScheduledJob2 oldJob,
        final ScheduledJob2 job,
        final Map<Integer, Integer> stepIdsMap,
        final String delimiter)
    {
        if (sqlExecutor.owner.isSqlServer() == false) {
            return "";
        }

        // Seeds the map so that step targets keyed 0 resolve to 0 in buildStepParams, as in
        // buildAddJobScript.
        stepIdsMap.put(0, 0);

        StringBuilder sb = new StringBuilder();

        String oldName = oldJob.name;
        // When the names are equal, oldName is cleared so no @new_name clause is written.
        if (job != null && oldJob.name.equals(job.name)) {
            oldName = null;
        }

        sb.append(String.format("msdb..sp_update_job @job_name = %s", SqlServerAdmin.toNStringLiteral(job.name)));

        if (oldName != null) {
            sb.append(String.format("\r, @new_name = %s", SqlServerAdmin.toNStringLiteral(oldName)));
        }

        // Each helper returns "" for equal values, so only changed options are appended to the
        // call.
        sb.append(formatIntIfChanged(oldJob.autoDrop, job.autoDrop, "\r, @enabled = %d"));

        sb.append(formatIntIfChanged(oldJob.jobTypeCode, job.jobTypeCode, "\r, @start_step_id = %d"));

        sb.append(formatIntIfChanged(oldJob.numberOfArguments, job.numberOfArguments, "\r, @notify_level_eventlog = %d"));
        sb.append(formatIntIfChanged(oldJob.loggingLevel, job.loggingLevel, "\r, @notify_level_email = %d"));
        sb.append(formatIntIfChanged(oldJob.maxRuns, job.maxRuns, "\r, @notify_level_netsend = %d"));
        sb.append(formatIntIfChanged(oldJob.maxFailures, job.maxFailures, "\r, @notify_level_page = %d"));
        sb.append(formatIntIfChanged(oldJob.jobPriority, job.jobPriority, "\r, @delete_level = %d"));

        sb.append(formatQuotedIfChanged(oldJob._description, job._description, "\r, @description = %s"));
        sb.append(formatQuotedIfChanged(oldJob.programName, job.programName, "\r, @category_name = %s"));
        sb.append(formatQuotedIfChanged(oldJob.scheduleName, job.scheduleName, "\r, @owner_login_name = %s"));

        sb.append(formatQuotedIfChanged(oldJob.jobAction, job.jobAction, "\r, @notify_email_operator_name = %s"));
        sb.append(formatQuotedIfChanged(oldJob.repeatInterval, job.repeatInterval, "\r, @notify_netsend_operator_name = %s"));
        sb.append(formatQuotedIfChanged(oldJob.jobWeightText, job.jobWeightText, "\r, @notify_page_operator_name = %s"));

        sb.append("\r\n");
        sb.append(delimiter);
        sb.append(buildJobStepsScript(oldJob, job, stepIdsMap, delimiter));
        sb.append(buildSchedulesScript(oldJob, job, delimiter));

        return sb.toString();
    }

    private static String formatIntIfChanged(final int oldValue, final int newValue, final String template) {
        if (oldValue == newValue)
            return "";

        return String.format(template, oldValue);
    }

    /**
     * Null counts as an empty string, so a change between null and "" writes nothing. Otherwise
     * the first argument is written as a quoted literal through toNStringLiteral.
     */
    private static String formatQuotedIfChanged(final String oldValue, final String newValue, final String template) {
        String _oldValue = oldValue;
        if (_oldValue == null)
            _oldValue = "";

        String _newValue = newValue;
        if (_newValue == null)
            _newValue = "";

        if (_oldValue.equals(_newValue))
            return "";

        return String.format(template, SqlServerAdmin.toNStringLiteral(_oldValue));
    }

    /**
     * Same comparison as formatQuotedIfChanged, but formats through toNStringLiteralOrNull.
     */
    private static String formatPlainIfChanged(final String oldValue, final String newValue, final String template) {
        String _oldValue = oldValue;
        if (_oldValue == null)
            _oldValue = "";

        String _newValue = newValue;
        if (_newValue == null)
            _newValue = "";

        if (_oldValue.equals(_newValue))
            return "";

        return String.format(template, SqlServerAdmin.toNStringLiteralOrNull(_oldValue));
    }

    private static String buildJobServerScript(final ScheduledJob2 job, final String delimiter) {
        StringBuilder sb = new StringBuilder();

        sb.append(String.format("\r\nEXEC msdb..sp_add_jobserver @job_name=N'%s'", SqlValueUtils.doubleChar(job.name, '\'')));

        if (job.jobClass != null && job.jobClass.length() > 0)
            sb.append(String.format(", \r   @server_name=N'%s'", job.jobClass));

        sb.append("\r\n" + delimiter);
        return sb.toString();
    }

    /**
     * With job null, every step of oldJob is added with step ids 1..n. Otherwise, a change in step
     * count or numbering deletes all steps and adds them again; when neither changed, only steps
     * that compare unequal by position are updated.
     */
    private static String buildJobStepsScript(final ScheduledJob2 oldJob, final ScheduledJob2 job, final Map<Integer, Integer> stepIdsMap, final String delimiter) {
        StringBuilder sb = new StringBuilder();
        ArrayList<ServerInfo> oldSteps = oldJob.parameters;

        if (job == null) {
            for (int i = 0; i < oldSteps.size(); i++) {
                sb.append(buildAddJobStepScript(oldJob, oldSteps.get(i), i + 1, stepIdsMap, delimiter));
            }

            return sb.toString();
        }

        ArrayList<ServerInfo> steps = job.parameters;
        boolean complexDiff = hasStepOrderChanged(oldJob, job);

        if (complexDiff == true) {
            // sp_delete_jobstep treats step_id 0 as "all steps of the job", which clears the way
            // for re-adding the full list.
            sb.append(buildDeleteJobStepScript(oldJob, 0, delimiter));

            for (int i = 0; i < oldSteps.size(); i++) {
                sb.append(buildAddJobStepScript(oldJob, oldSteps.get(i), i + 1, stepIdsMap, delimiter));
            }
        }
        else {
            for (int i = 0; i < oldSteps.size(); i++) {
                ServerInfo oldStep = oldSteps.get(i);

                // Indexing into steps is only reached when hasStepOrderChanged returned false,
                // which means both lists have the same size.
                if (oldStep.equals(steps.get(i)) == false) {
                    sb.append(buildUpdateJobStepScript(oldJob, oldStep, i + 1, stepIdsMap, delimiter));
                }
            }
        }

        return sb.toString();
    }

    /**
     * Returns true when the two step lists differ in length, or when any of oldJob's steps has a
     * serverId other than its 1-based position. For example, serverIds [1, 3] fail at index 1,
     * where 2 is expected.
     */
    private static boolean hasStepOrderChanged(final ScheduledJob2 oldJob, final ScheduledJob2 job) {
        ArrayList<ServerInfo> oldSteps = oldJob.parameters;

        if (oldSteps.size() != job.parameters.size())
            return true;

        for (int i = 0; i < oldSteps.size(); i++) {
            ServerInfo oldStep = oldSteps.get(i);

            if (oldStep.serverId != i + 1)
                return true;
        }

        return false;
    }

    private static String buildAddJobStepScript(final ScheduledJob2 oldJob, final ServerInfo step, final int stepIdx, final Map<Integer, Integer> stepIdsMap, final String delimiter) {
        StringBuilder sb = new StringBuilder();

        sb.append(String.format("\r\nEXEC msdb..sp_add_jobstep @job_name=N'%s', ", SqlValueUtils.doubleChar(oldJob.name, '\'')));
        sb.append(String.format("\r   @step_id=%d, ", stepIdx));

        sb.append(buildStepParams(step, stepIdsMap));

        sb.append("\r\n");
        sb.append(delimiter);

        return sb.toString();
    }

    /**
     * Same parameter list as the add builder, but sent to sp_update_jobstep to overwrite the step
     * at stepIdx.
     */
    private static String buildUpdateJobStepScript(final ScheduledJob2 oldJob, final ServerInfo step, final int stepIdx, final Map<Integer, Integer> stepIdsMap, final String delimiter) {
        StringBuilder sb = new StringBuilder();

        sb.append(String.format("\r\nEXEC msdb..sp_update_jobstep @job_name=N'%s', ", SqlValueUtils.doubleChar(oldJob.name, '\'')));
        sb.append(String.format("\r   @step_id=%d, ", stepIdx));

        sb.append(buildStepParams(step, stepIdsMap));

        sb.append("\r\n");
        sb.append(delimiter);

        return sb.toString();
    }

    /**
     * stepIdx 0 removes every step of the job, and the only caller here uses that form.
     */
    private static String buildDeleteJobStepScript(final ScheduledJob2 oldJob, final int stepIdx, final String delimiter) {
        StringBuilder sb = new StringBuilder();

        sb.append(String.format("\r\nEXEC msdb..sp_delete_jobstep @job_name=N'%s', ", SqlValueUtils.doubleChar(oldJob.name, '\'')));
        sb.append(String.format("@step_id=%d\r\n", stepIdx));
        sb.append(delimiter);

        return sb.toString();
    }

    private static String buildStepParams(final ServerInfo step, final Map<Integer, Integer> stepIdsMap) {
        StringBuilder sb = new StringBuilder();

        sb.append(String.format("\r   @step_name=%s, ", SqlServerAdmin.toNStringLiteral(step.text)));
        sb.append(String.format("\r   @cmdexec_success_code=%d, ", step.port));
        sb.append(String.format("\r   @on_success_action=%d, ", step.authMode));
        // The success and failure targets are looked up in stepIdsMap by step.encryption and
        // step.retries, so both keys must be in the map for a numeric id to be written.
        sb.append(String.format("\r   @on_success_step_id=%d, ", stepIdsMap.get(step.encryption)));
        sb.append(String.format("\r   @on_fail_action=%d, ", step.timeout));
        sb.append(String.format("\r   @on_fail_step_id=%d, ", stepIdsMap.get(step.retries)));
        sb.append(String.format("\r   @retry_attempts=%d, ", step.protocol));
        sb.append(String.format("\r   @retry_interval=%d, ", step.packetSize));
        sb.append(String.format("\r   @os_run_priority=%d, ", step.trustLevel));
        sb.append(String.format("\r   @subsystem=N'%s', ", step.name));
        sb.append(String.format("\r   @command=%s, ", SqlServerAdmin.toNStringLiteral(step.description)));
        sb.append(String.format("\r   @database_name=%s, ", SqlServerAdmin.toNStringLiteral(step.password)));
        // The OrNull form is used for these three optional text parameters, while name, command
        // and database use toNStringLiteral.
        sb.append(String.format("\r   @server=%s, ", SqlServerAdmin.toNStringLiteralOrNull(step.login)));
        sb.append(String.format("\r   @database_user_name=%s, ", SqlServerAdmin.toNStringLiteralOrNull(step.database)));
        sb.append(String.format("\r   @output_file_name=%s, ", SqlServerAdmin.toNStringLiteralOrNull(step.hostName)));
        sb.append(String.format("\r   @flags=%d", step._flags));

        return sb.toString();
    }

    /**
     * Works on a copy of oldJob's schedules. A schedule from job that matches no copy entry is
     * either updated against a copy entry with the same non-null scheduleId, or deleted when no id
     * matches. Matched or updated entries are removed from the copy, and whatever remains is
     * added. With job null, every schedule of oldJob is added.
     */
    private static String buildSchedulesScript(final ScheduledJob2 oldJob, final ScheduledJob2 job, final String delimiter) {
        StringBuilder sb = new StringBuilder();
        // Copying keeps oldJob.notifications intact while matched entries are removed during the
        // diff.
        ArrayList<ScheduleInfo> oldSchedules = new ArrayList<ScheduleInfo>(oldJob.notifications);

        if (job != null) {
            for (ScheduleInfo schedule: job.notifications) {
                if (oldSchedules.contains(schedule) == false) {
                    ScheduleInfo foundSchedule = null;

                    // Removal is deferred until this loop ends, because removing from oldSchedules
                    // while iterating over it would throw ConcurrentModificationException.
                    for (ScheduleInfo oldSchedule: oldSchedules) {
                        if (oldSchedule.scheduleId != null
                            && oldSchedule.scheduleId.equals(schedule.scheduleId)) {
                            sb.append(buildUpdateJobScheduleScript(oldJob, schedule, oldSchedule, delimiter));
                            foundSchedule = oldSchedule;
                        }
                    }

                    if (foundSchedule == null) { // deleted schedule
                        sb.append(buildDeleteJobScheduleScript(oldJob, schedule, delimiter));
                    }
                    else {
                        oldSchedules.remove(foundSchedule);
                    }
                }
                else {
                    // Equal schedules need no statement, and removing them keeps them out of the
                    // final add loop.
                    oldSchedules.remove(schedule);
                }
            }

        }

        for (ScheduleInfo schedule: oldSchedules) { // new schedule
            sb.append(buildAddJobScheduleScript(oldJob, schedule, delimiter));
        }

        return sb.toString();
    }

    /**
     * Adds a schedule with every frequency setting. The start and end dates and times come from
     * getDateKey and getTimeKey, so both startDateTime and endDateTime must be non-null.
     */
    private static String buildAddJobScheduleScript(final ScheduledJob2 oldJob, final ScheduleInfo schedule, final String delimiter) {
        StringBuilder sb = new StringBuilder();

        sb.append(String.format("\r\nEXEC msdb..sp_add_jobschedule @job_name=N'%s', ", SqlValueUtils.doubleChar(oldJob.name, '\'')));
        sb.append(String.format("\r   @name=%s, ", SqlServerAdmin.toNStringLiteral(schedule.scheduleName)));

        sb.append(String.format("\r   @enabled=%d, ", schedule.version));
        sb.append(String.format("\r   @freq_type=%d, ", schedule.type));
        sb.append(String.format("\r   @active_start_date=%d, ", schedule.startDateTime.getDateKey()));

        sb.append(String.format("\r   @active_start_time=%d, ", schedule.startDateTime.getTimeKey()));
        sb.append(String.format("\r   @freq_interval=%d, ", schedule.frequency));
        sb.append(String.format("\r   @freq_subday_type=%d, ", schedule.mode));
        sb.append(String.format("\r   @freq_subday_interval=%d, ", schedule.offset));
        sb.append(String.format("\r   @freq_relative_interval=%d, ", schedule.secondOffset));
        sb.append(String.format("\r   @freq_recurrence_factor=%d, ", schedule.dayOfPeriod));

        sb.append(String.format("\r   @active_end_date=%d, ", schedule.endDateTime.getDateKey()));
        sb.append(String.format("\r   @active_end_time=%d", schedule.endDateTime.getTimeKey()));

        sb.append("\r\n");
        sb.append(delimiter);

        return sb.toString();
    }

    /**
     * Deletes a schedule by name only, using that schedule's scheduleName.
     */
    private static String buildDeleteJobScheduleScript(final ScheduledJob2 oldJob, final ScheduleInfo oldSchedule, final String delimiter) {
        StringBuilder sb = new StringBuilder();

        sb.append(String.format("\r\nEXEC msdb..sp_delete_jobschedule @job_name=N'%s', ", SqlValueUtils.doubleChar(oldJob.name, '\'')));
        sb.append(String.format("\r   @name=%s", SqlServerAdmin.toNStringLiteral(oldSchedule.scheduleName)));

        sb.append("\r\n");
        sb.append(delimiter);

        return sb.toString();
    }

    private static String buildUpdateJobScheduleScript(final ScheduledJob2 oldJob, final ScheduleInfo oldSchedule, final ScheduleInfo schedule, final String delimiter) {
        StringBuilder sb = new StringBuilder();

        sb.append(String.format("\r\nEXEC msdb..sp_update_jobschedule @job_name=N'%s', ", SqlValueUtils.doubleChar(oldJob.name, '\'')));
        sb.append(String.format("\r   @name=%s, ", SqlServerAdmin.toNStringLiteral(oldSchedule.scheduleName)));
        sb.append(String.format("\r   @new_name=%s, ", SqlServerAdmin.toNStringLiteral(schedule.scheduleName)));

        sb.append(String.format("\r   @enabled=%d, ", schedule.version));
        sb.append(String.format("\r   @freq_type=%d, ", schedule.type));
        sb.append(String.format("\r   @active_start_date=%d, ", schedule.startDateTime.getDateKey()));

        sb.append(String.format("\r   @active_start_time=%d, ", schedule.startDateTime.getTimeKey()));
        sb.append(String.format("\r   @freq_interval=%d, ", schedule.frequency));
        sb.append(String.format("\r   @freq_subday_type=%d, ", schedule.mode));
        sb.append(String.format("\r   @freq_subday_interval=%d, ", schedule.offset));
        sb.append(String.format("\r   @freq_relative_interval=%d, ", schedule.secondOffset));
        sb.append(String.format("\r   @freq_recurrence_factor=%d, ", schedule.dayOfPeriod));

        sb.append(String.format("\r   @active_end_date=%d, ", schedule.endDateTime.getDateKey()));
        sb.append(String.format("\r   @active_end_time=%d", schedule.endDateTime.getTimeKey()));

        sb.append("\r\n");
        sb.append(delimiter);

        return sb.toString();
    }
}
