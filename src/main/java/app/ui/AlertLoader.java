/*
 * Loads alert definitions from the msdb catalog through system procedure calls and returns them as
 * JobDefinition lists. Operator notifications for each alert can be attached as actions. For a
 * profile that is not SQL Server, both queries return empty lists without touching the connection.
 * Each query fills a list that is handed to a row mapper and returned once processRows finishes.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

public final class AlertLoader extends ManagerHolder
{
    public static ArrayList<JobDefinition> getAlerts(ConnectionProfile owner, Connection con, boolean getOperators)
    {
        SqlExecutor ix = new SqlExecutor(owner, con);
        // A null name lists every alert. With operators requested, one extra query runs per alert,
        // so N alerts cost N+1 calls.
        ArrayList<JobDefinition> alerts = queryAlerts(ix, null);

        if (getOperators)
            for (JobDefinition job : alerts) {
                ArrayList<AlertOperator> ops = queryOperators(ix, job);
                for (AlertOperator operator : ops)
                    job.addAction(operator);
            }
        return alerts;
    }

    public static JobDefinition getAlert(ConnectionProfile owner, Connection con, String name)
    {
        try
        {
            SqlExecutor ix = new SqlExecutor(owner, con);
            ArrayList alerts = queryAlerts(ix, name);
            JobDefinition job = alerts.size() > 0 ? (JobDefinition)alerts.get(0) : null;
            if (job != null) {
                ArrayList<AlertOperator> ops = queryOperators(ix, job);
                for (AlertOperator operator : ops)
                    job.addAction(operator);
            }
            return job;
        }
        catch (SqlRuntimeException ex)
        {
            // SQL code 14262 from the call gives a null result, the same as an empty list. Every
            // other SQL error is rethrown.
            if (ex.getSQLCode() == 14262)
            {
                return null;
            }
            throw ex;
        }
    }

    private static ArrayList<JobDefinition> queryAlerts(SqlExecutor ix, String name)
    {
        ArrayList jobs = new ArrayList();
        if (!ix.owner.isSqlServer())
            return jobs;
        String query = "exec msdb..sp_help_alert ";
        if (name != null)
            query = query + SqlServerAdmin.toNStringLiteral(name);
        ix.processRows(query, new AlertRowMapper(jobs));
        return jobs;
    }

    private static ArrayList<AlertOperator> queryOperators(SqlExecutor ix, JobDefinition job)
    {
        ArrayList ops = new ArrayList();
        if (!ix.owner.isSqlServer())
            return ops;
        String sql = "";
        sql = sql + "msdb..sp_help_notification @object_type = N'OPERATORS'";
        // Every clause after the first starts with a comma, so the pieces form one parameter list.
        // The alert name is quoted the same way as in queryAlerts.
        sql = sql + ",@name = " + SqlServerAdmin.toNStringLiteral(job._name);
        sql = sql + ",@enum_type = N'ALL'";
        sql = sql + ",@notification_method = 7";

        ix.processRows(sql, new OperatorNotificationReader(job, ops));
        return ops;
    }
}
