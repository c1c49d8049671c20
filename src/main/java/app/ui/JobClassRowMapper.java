/*
 * Turns each result row into a LogSetting named by JOB_CLASS_NAME, copies five more columns onto
 * it and appends it to the list given at construction.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

final class JobClassRowMapper extends RowProcessor 
{
  final ArrayList list;

  JobClassRowMapper(ArrayList listx)
  {
    this.list = listx;
  }

  public void processRow(ResultSet rs)
    throws SQLException
  {
    String name = rs.getString("JOB_CLASS_NAME");
    LogSetting jc = new LogSetting(name);
    jc.comments = rs.getString("COMMENTS");
    jc.resourceConsumerGroup = rs.getString("RESOURCE_CONSUMER_GROUP");
    jc.service = rs.getString("SERVICE");
    jc.loggingLevel = rs.getString("LOGGING_LEVEL");
    // An SQL NULL here reads as 0, while the string columns stay null.
    jc.logHistory = rs.getLong("LOG_HISTORY");
    this.list.add(jc);
  }
}
