/*
 * Builds Transact-SQL text that creates, updates or deletes a SQL Server Agent alert through the
 * msdb stored procedures, taking each parameter from a field of a JobDefinition. The create and
 * update paths first write the alert statement. They then add notification statements from
 * notificationScripts, placing the profile's statement separator on its own line between the two
 * parts. notificationScripts stamps every action operator with the alert name and hands the lists
 * to diffNotificationScripts. That method compares operator flags against a previous list, if one
 * is given, to choose add, update or delete notification calls. For a profile that is not SQL
 * Server, update and drop return an empty string, while create can still return notification
 * statements after a leading separator.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class AlertScriptGenerator
{
    public static String createAlertScript(ConnectionProfile profile, JobDefinition alert, String quoteStart, String quoteEnd, boolean quoteNames)
    {
        StringBuilder script = new StringBuilder();
        if (profile.isSqlServer())
        {
            script.append("EXECUTE msdb..sp_add_alert @name = " + SqlServerAdmin.toNStringLiteralOrNull(alert._name));
            script.append("\r , @message_id = " + alert.priority);
            script.append("\r , @severity = " + alert.schedule.code);
            script.append("\r , @enabled = " + alert.interval);
            script.append("\r , @delay_between_responses = " + alert.timeoutSeconds);
            script.append("\r , @notification_message = " + SqlServerAdmin.toNStringLiteralOrNull(alert.description));
            script.append("\r , @include_event_description_in = " + alert.retryCount);
            script.append("\r , @database_name = " + SqlServerAdmin.toNStringLiteral(alert.owner));
            script.append("\r , @event_description_keyword = " + SqlServerAdmin.toNStringLiteral(alert.target));
            script.append("\r , @job_name = " + SqlServerAdmin.toNStringLiteralOrNull(alert.scriptPath));
            script.append("\r , @performance_condition = " + SqlServerAdmin.toNStringLiteralOrNull(alert.groupName));
            // The WMI namespace and query are written only when the server version is at least the
            // 9.0 constant, so older servers get the statement without those two parameters.
            if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_SQLSERVER_9_0))
            {
                script.append("\r , @wmi_namespace = " + SqlServerAdmin.toNStringLiteralOrNull(alert.comment));
                script.append("\r , @wmi_query = " + SqlServerAdmin.toNStringLiteralOrNull(alert.notes));
            }
        }
        String separator = profile.getStatementSeparator();
        // With previous set to null, every action operator whose flags are nonzero becomes an
        // add-notification call and the rest are skipped.
        String notifications = notificationScripts(alert, null, quoteStart, quoteEnd, quoteNames, separator);
        // The separator is inserted only when there is notification text, so an alert with no
        // notifications ends right after its own statement.
        if (notifications.length() > 0)
        {
            ProductSettings.getInstance2().readProperties();
            script.append("\r\n" + separator + "\r\n");
            script.append(notifications);
        }
        return script.toString();
    }

    public static String updateAlertScript(ConnectionProfile profile, JobDefinition alert, JobDefinition previous, String quoteStart, String quoteEnd, boolean quoteNames)
    {
        if (!profile.isSqlServer())
        {
            return "";
        }
        else
        {
            StringBuilder script = new StringBuilder();
            // When previous is null, the alert's own name is used and no @new_name is written;
            // differsInKeySettings then receives null.
            String currentName = previous == null ? alert._name : previous._name;
            script.append("EXECUTE msdb..sp_update_alert @name = " + SqlServerAdmin.toNStringLiteralOrNull(currentName));
            if (previous != null && !previous._name.equals(alert._name))
            {
                script.append("\r , @new_name = " + SqlServerAdmin.toNStringLiteralOrNull(alert._name));
            }
            script.append("\r , @enabled = " + alert.interval);
            if (alert.eventType == AlertType.EVENT)
            {
                // An event alert sets exactly one of message id and severity and zeroes the other.
                // For example, with enabled true and priority 50001, this writes "@message_id =
                // 50001, @severity = 0".
                if (alert.enabled)
                {
                    script.append("\r , @message_id = " + alert.priority + ", @severity = 0");
                }
                else
                {
                    script.append("\r , @message_id = 0, @severity = " + alert.schedule.code);
                }
                script.append("\r , @performance_condition = ''");
                script.append("\r , @database_name = " + SqlServerAdmin.toNStringLiteral(alert.owner));
                script.append("\r , @event_description_keyword = " + SqlServerAdmin.toNStringLiteral(alert.target));
            }
            else if (alert.eventType == AlertType.PERFORMANCE)
            {
                script.append("\r , @message_id = 0, @severity = 0, @database_name=''");
                script.append("\r , @event_description_keyword = ''");
                script.append("\r , @performance_condition = " + SqlServerAdmin.toNStringLiteral(alert.groupName));
            }
            else if (alert.eventType == AlertType.WMIALERT && profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_SQLSERVER_9_0))
            {
                script.append("\r , @message_id = 0, @severity = 0, @database_name=''");
                script.append("\r , @performance_condition = ''");
                script.append("\r , @event_description_keyword = ''");
                script.append("\r , @wmi_namespace = " + SqlServerAdmin.toNStringLiteral(alert.comment));
                script.append("\r , @wmi_query = " + SqlServerAdmin.toNStringLiteral(alert.notes));
            }
            script.append("\r , @delay_between_responses = " + alert.timeoutSeconds);
            script.append("\r , @notification_message = " + SqlServerAdmin.toNStringLiteral(alert.description));
            script.append("\r , @include_event_description_in = " + alert.retryCount);
            // A non-null scriptPath names the job. Otherwise @job_id takes scriptBody as written,
            // without quoting, or 0x0 when scriptBody is null.
            if (alert.scriptPath != null)
            {
                script.append("\r , @job_name = " + SqlServerAdmin.toNStringLiteral(alert.scriptPath));
            }
            else
            {
                script.append("\r , @job_id = " + (alert.scriptBody == null ? "0x0" : alert.scriptBody));
            }

            if (alert.differsInKeySettings(previous))
            {
                // Reset the occurrence counter to the current date and time
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(new Date());
                // Calendar.MONTH counts from zero, hence the +1. The date packs as yyyymmdd, so
                // month 3, day 7 gives year*10000 + 307. The time packs as hhmmss, so 14:05:09
                // gives 140509.
                int resetDate = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                int resetTime = calendar.get(Calendar.HOUR_OF_DAY) * 10000 + calendar.get(Calendar.MINUTE) * 100 + calendar.get(Calendar.SECOND);
                script.append("\r , @count_reset_date = " + resetDate + ", @count_reset_time = " + resetTime + ", @occurrence_count = 0");
            }

            String separator = profile.getStatementSeparator();
            // Passing previous lets the notification diff emit only the changes between the old
            // and new operator flags.
            String notifications = notificationScripts(alert, previous, quoteStart, quoteEnd, quoteNames, separator);
            if (notifications.length() > 0)
            {
                ProductSettings.getInstance2().readProperties();
                script.append("\r\n" + separator + "\r\n");
                script.append(notifications);
            }

            return script.toString();
        }
    }

    /**
     * Only the alert name is used; the result is a single sp_delete_alert call for SQL Server and
     * an empty string otherwise.
     */
    public static String dropAlertScript(ConnectionProfile profile, JobDefinition alert, String quoteStart, String quoteEnd, boolean quoteNames, boolean dropOption)
    {
        StringBuilder script = new StringBuilder();
        if (profile.isSqlServer())
        {
            script.append("msdb..sp_delete_alert @name = " + SqlServerAdmin.toNStringLiteral(alert._name));
        }
        return script.toString();
    }

    public static String notificationScripts(JobDefinition alert, JobDefinition previous, String quoteStart, String quoteEnd, boolean quoteNames, String separator)
    {
        // Each operator's address is overwritten with the alert name because the notification
        // calls print the address as their first argument. This changes the alert's own action
        // objects.
        for (AlertOperator operator : alert.getActions())
        {
            operator.setAddress(alert._name);
        }
        return diffNotificationScripts(alert.getActions(), previous == null ? null : previous.getActions(), true, quoteStart, quoteEnd, quoteNames, separator);
    }

    /**
     * With no previous list, each operator with nonzero flags gets an add call. Otherwise each
     * operator is paired with the first previous entry that has the same name, or the same address
     * when matchByName is false, and a statement is written only if their flags differ. Operators
     * found in only one of the two lists produce nothing.
     */
    public static String diffNotificationScripts(ArrayList<AlertOperator> operators, ArrayList<AlertOperator> previousOperators, boolean matchByName, String quoteStart, String quoteEnd, boolean quoteNames, String separator)
    {
        StringBuilder script = new StringBuilder();
        ProductSettings.getInstance2().readProperties();
        String statementEnd = "\r\n" + separator + "\r\n";
        for (AlertOperator operator : operators)
        {
            if (previousOperators == null)
            {
                if (operator.getFlags() != 0)
                {
                    script.append("EXECUTE msdb..sp_add_notification ");
                    script.append(SqlServerAdmin.toNStringLiteral(operator.getAddress()));
                    script.append(", ");
                    script.append(SqlServerAdmin.toNStringLiteral(operator.getOperatorName()));
                    script.append(", ");
                    script.append(operator.getFlags());
                    script.append(statementEnd);
                }
                continue;
            }
            for (AlertOperator previous : previousOperators)
            {
                // && binds tighter than ||, so this reads as (matchByName and same name) or (not
                // matchByName and same address).
                if (matchByName && operator.hasSameName(previous) || !matchByName && operator.hasSameAddress(previous))
                {
                    int flags = operator.getFlags();
                    int previousFlags = previous.getFlags();
                    if (flags != previousFlags)
                    {
                        String procedure;
                        String suffix;
                        // For example, previous flags 1 and new flags 3 give
                        // sp_update_notification with ", 3"; previous 1 and new 0 give
                        // sp_delete_notification with no flags argument; previous 0 and new 3 give
                        // sp_add_notification.
                        if (flags == 0)
                        {
                            procedure = "sp_delete_notification ";
                            suffix = "";
                        }
                        else
                        {
                            procedure = previousFlags == 0 ? "sp_add_notification " : "sp_update_notification ";
                            suffix = ", " + flags;
                        }
                        script.append("EXECUTE msdb..");
                        script.append(procedure);
                        script.append(SqlServerAdmin.toNStringLiteral(operator.getAddress()));
                        script.append(", ");
                        script.append(SqlServerAdmin.toNStringLiteral(operator.getOperatorName()));
                        script.append(suffix);
                        script.append(statementEnd);
                    }
                    // The break stops at the first match, so a later duplicate in the previous
                    // list is never compared.
                    break;
                }
            }
        }

        String result = script.toString();
        // Every statement ends with statementEnd, so the last occurrence is the trailing one and
        // cutting there drops only the final separator; callers place their own separator before
        // this text. When nothing was written, lastIndexOf returns -1 and the empty string is
        // returned.
        int lastIndex = result.lastIndexOf(statementEnd);
        if (lastIndex >= 0)
        {
            result = result.substring(0, lastIndex);
        }

        return result;
    }
}
