/*
 * Builds an anonymous PL/SQL block that calls sys.dbms_scheduler.create_schedule from a
 * ScheduleInfo. Output is produced only when the profile passes the isOracleVersion check and the
 * schedule type, name and schema are all present; otherwise the result is an empty string. Text
 * placed inside quotes has single quotes doubled by SqlValueUtils.doubleChar, while start and end
 * dates are inserted exactly as given.
 */
package app.ui;

/**
 * A class to create scheduler based sql scripts.
 * 
 */
public class SchedulerScriptGenerator
{

  public static String buildScheduleScript(ConnectionProfile profile, ScheduleInfo si, String repeatInterval, String startDate, String endDate, String escQ, String lEscQ, String rEscQ, boolean toExecuteQueryWindow)
  {
    StringBuilder sql = new StringBuilder();

    if (profile.isOracleVersion(4, ConnectionProfile.VERSION_10_0_D))
    {
      if (si._type == null) return sql.toString();
      // Only CALENDAR and EVENT types produce a script.
      if (!(si._type.equals("CALENDAR") || si._type.equals("EVENT"))) return sql.toString();

      // You must supply a schedule name!
      if (si.scheduleName == null || si.scheduleName.length() <= 0) return sql.toString();

      // Generate:
      // BEGIN
      //    sys.dbms_scheduler.create_schedule
      //    (
      //    schedule_name     => 'my_new_schedule',
      //    repeat_interval   => 'FREQ=HOURLY; INTERVAL=4',
      //    comments          => 'Repeats every four hours.'
      //    );
      // END;
      if (si.schema == null || si.schema.length() <= 0) return sql.toString();

      sql.append("BEGIN\n");
      sql.append("sys.dbms_scheduler.create_schedule\n(\n");
      if (si._type.equals("CALENDAR"))
      {
        // A null repeatInterval is written unquoted, giving the bare word null.
        if (repeatInterval == null)
        {
          sql.append("repeat_interval => " + repeatInterval + ",\n");
        } else
        {
          sql.append("repeat_interval => '" + repeatInterval + "',\n");
        }
      } else if (si._type.equals("EVENT"))
      // Event based:
      {
        // event_condition
        sql.append("event_condition =>'" + SqlValueUtils.doubleChar(si.tag, '\'') + "',\n");
        // queue specification
        sql.append("queue_spec => '" + SqlValueUtils.doubleChar(si.owner, '\'') + "." + SqlValueUtils.doubleChar(si.creator, '\'') + (si.group != null && si.group.length() > 0 ? ", " + si.group : "") + "',\n");
      }

      // Optional start date:
      if (startDate != null && startDate.length() > 0) sql.append("start_date => " + startDate + ",\n");
      // Optional end date:
      if (endDate != null && endDate.length() > 0) sql.append("end_date => " + endDate + ",\n");
      // Optional description:
      if (si.description != null && si.description.length() > 0) sql.append("comments => '" + SqlValueUtils.doubleChar(si.description, '\'') + "',\n");

      // schedule_name is the last argument and has no trailing comma, so every earlier argument
      // line can end with one. Schema HR and name NIGHTLY give '"HR"."NIGHTLY"'.
      sql.append("schedule_name => " + "'\"" + SqlValueUtils.doubleChar(si.schema, '\'') + "\".\"" + SqlValueUtils.doubleChar(si.scheduleName, '\'') + "\"'");
      // End of statement:
      sql.append("\n);\n");

      sql.append("END;");
    }

    return sql.toString();
  }

}
