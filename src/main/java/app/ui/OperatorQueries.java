/*
 * Reads SQL Server Agent operator rows from msdb into TableDef objects and, on request, attaches
 * each operator's alert notifications and jobs. Each query method returns an empty list without
 * running any SQL unless the executor's owner reports SQL Server. queryOperators selects from
 * msdb..sysoperators and hands the rows to PrincipalRowMapper. findOperator keeps the first match
 * and adds its notifications to the indexes list and its jobs to the constraints list.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

public final class OperatorQueries extends ManagerHolder
{
  public static ArrayList<TableDef> queryAllOperators(ConnectionProfile profile, Connection connection)
  {
    SqlExecutor executor = new SqlExecutor(profile, connection);
    // Passing a null name selects every operator.
    return queryOperators(executor, null);
  }

  public static TableDef findOperator(SqlExecutor executor, String name,
    boolean includeDetailedInfo)
  {
    ArrayList<TableDef> list = queryOperators(executor, name);
    // An empty list, from a missing name or a non-SQL Server connection, makes the method return
    // null. If several rows share the name, only the first is used.
    if (list.size() > 0)
    {
      TableDef operator = list.get(0);
      if (includeDetailedInfo)
      {
        // Notifications are loaded with includeDetails set to true whenever detailed info is
        // requested.
        for (AlertOperator alert : loadNotifications(executor, operator, true))
          operator.indexes.add(alert);
        for (NotificationOptions job : loadOperatorJobs(executor, operator))
          operator.constraints.add(job);
      }
      return operator;
    }
    return null;
  }

  // The name parameter may be null.
  // If not null, it returns all operators that have the specified name.
  // If it is null, it returns all of the operators, regardless of their
  // names.
  private static ArrayList<TableDef> queryOperators(SqlExecutor executor, String name)
  {
    ArrayList<TableDef> operators = new ArrayList<TableDef>();
    if (!executor.owner.isSqlServer())
      return operators;

    StringBuilder sql = new StringBuilder("select ");
    sql.append("id, name, enabled, email_address, last_email_date, last_email_time, ");
    sql.append("pager_address, last_pager_date, last_pager_time, weekday_pager_start_time, ");
    sql.append("weekday_pager_end_time, saturday_pager_start_time, saturday_pager_end_time, ");
    sql.append("sunday_pager_start_time, sunday_pager_end_time, pager_days, netsend_address, ");
    sql.append("last_netsend_date, last_netsend_time ");
    sql.append("from msdb..sysoperators ");
    if (name != null)
      sql.append("where name = " + SqlServerAdmin.toNStringLiteral(name));

    executor.processRows(sql.toString(), new PrincipalRowMapper(operators));
    return operators;
  }

  public static ArrayList<AlertOperator> loadNotifications(SqlExecutor executor, TableDef operator,
    boolean includeDetails)
  {
    ArrayList<AlertOperator> notifications = new ArrayList<AlertOperator>();
    if (!executor.owner.isSqlServer())
      return notifications;

    StringBuilder sql = new StringBuilder(
      "msdb..sp_help_notification @object_type = N'ALERTS'");
    // Single quotes in the operator name are doubled so the name stays inside the N'...' literal,
    // e.g. a'b becomes N'a''b'.
    sql.append(String.format(", @name = N'%s'", SqlValueUtils.doubleChar(operator._name,
      '\'')));
    sql.append(", @enum_type = N'all', @notification_method = 7");
    executor.processRows(sql.toString(), new AlertRowReader(operator, includeDetails,
      notifications));
    return notifications;
  }

  public static ArrayList<NotificationOptions> loadOperatorJobs(SqlExecutor executor,
    TableDef operator)
  {
    ArrayList<NotificationOptions> jobs = new ArrayList<NotificationOptions>();
    if (!executor.owner.isSqlServer())
      return jobs;

    // Rows come from the msdb stored procedure rather than a select, and JobRowReader appends one
    // entry per row to jobs.
    executor.processRows("msdb..sp_help_operator_jobs @operator_name = "
      + SqlServerAdmin.toNStringLiteralOrNull(operator._name), new JobRowReader(jobs));
    return jobs;
  }

}
