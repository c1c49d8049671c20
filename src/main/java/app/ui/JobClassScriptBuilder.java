/*
 * Builds a PL/SQL block that calls sys.dbms_scheduler.create_job_class from a LogSetting,
 * returning an empty string for connections below Oracle 10.0.
 */
package app.ui;

public final class JobClassScriptBuilder
{

    public static String buildJobClassScript(ConnectionProfile connectionprofile, LogSetting logsetting, String batchSeparator, String ownerName, String tableName, boolean flag)
    {
        StringBuilder stringbuilder = new StringBuilder();
        if(connectionprofile.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_ORACLE_10_0))
        {
            // Logging level and class name are both required; if either is null or empty the
            // method returns "" instead of a partial block.
            if(logsetting.loggingLevel == null || logsetting.loggingLevel.length() <= 0 || logsetting._className == null || logsetting._className.length() <= 0)
                return stringbuilder.toString();
            stringbuilder.append("BEGIN\n");
            stringbuilder.append("sys.dbms_scheduler.create_job_class\n");
            stringbuilder.append("(\n");
            // The logging level is appended unquoted after the DBMS_SCHEDULER prefix, while text
            // values are wrapped in single quotes after passing through SqlValueUtils.doubleChar.
            stringbuilder.append((new StringBuilder()).append("logging_level => DBMS_SCHEDULER.").append(logsetting.loggingLevel).append(",\n").toString());
            stringbuilder.append((new StringBuilder()).append("job_class_name => '").append(SqlValueUtils.doubleChar(logsetting._className, '\'')).append("'").toString());
            // Each optional parameter writes its ",\n" separator before itself, so the parameter
            // list never ends with a trailing comma.
            if(logsetting.comments != null && logsetting.comments.length() > 0)
            {
                stringbuilder.append(",\n");
                stringbuilder.append((new StringBuilder()).append("comments => '").append(SqlValueUtils.doubleChar(logsetting.comments, '\'')).append("'").toString());
            }
            // A negative logHistory omits the parameter; zero is still written, as log_history =>
            // 0.
            if(logsetting.logHistory >= 0L)
            {
                stringbuilder.append(",\n");
                stringbuilder.append((new StringBuilder()).append("log_history => ").append(logsetting.logHistory).toString());
            }
            if(logsetting.resourceConsumerGroup != null && logsetting.resourceConsumerGroup.length() > 0)
            {
                stringbuilder.append(",\n");
                stringbuilder.append((new StringBuilder()).append("resource_consumer_group => '").append(SqlValueUtils.doubleChar(logsetting.resourceConsumerGroup, '\'')).append("'").toString());
            }
            if(logsetting.service != null && logsetting.service.length() > 0)
            {
                stringbuilder.append(",\n");
                stringbuilder.append((new StringBuilder()).append("service => '").append(SqlValueUtils.doubleChar(logsetting.service, '\'')).append("'").toString());
            }
            // With level FULL, class name JC1, logHistory -1 and nothing else set, the block ends
            // "logging_level => DBMS_SCHEDULER.FULL,\njob_class_name => 'JC1'\n);\nEND;".
            stringbuilder.append("\n);\n");
            stringbuilder.append("END;");
        }
        return stringbuilder.toString();
    }
}
