/*
 * Maps each result row describing a window into a SchemaObject2 appended to a caller-supplied
 * list, storing its attributes in general-purpose SchemaObject2 fields and reading intervals and
 * zoned timestamps through the Oracle result set. When the row names a schedule, a ScheduleInfo
 * built from the S_ columns is attached as schemaRef. Any failure, checked exceptions included, is
 * rethrown unwrapped so processRow needs no throws clause.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import oracle.jdbc.OracleResultSet;
import oracle.sql.TIMESTAMPTZ;

final class WindowRowMapper extends RowProcessor {
   /**
    * Used only to convert TIMESTAMPTZ values into timestamps and split their time zones.
    */
   final Connection connection;
   /**
    * Owned by the caller; one element is appended per processed row, in result order.
    */
   final ArrayList list;

   WindowRowMapper(Connection connection, ArrayList list) {
      this.connection = connection;
      this.list = list;
   }

   @Override
   public void processRow(ResultSet resultSet) {
      try {
         String windowName = resultSet.getString("WINDOW_NAME");
         SchemaObject2 window = new SchemaObject2(windowName);
         // Field names do not match their contents here: tableSpace holds the resource plan,
         // partitionName the schedule type and comment the repeat interval, so readers of the list
         // must use the same mapping.
         window.tableSpace = resultSet.getString("RESOURCE_PLAN");
         window.partitionName = resultSet.getString("W_SCHEDULE_TYPE");
         window.comment = resultSet.getString("W_REPEAT_INTERVAL");
         // The result set must be an OracleResultSet, or this cast throws ClassCastException;
         // DURATION goes through SchemaObject2.toMillis before being stored in size.
         window.size = SchemaObject2.toMillis(((OracleResultSet)resultSet).getINTERVALDS("DURATION"));
         window.type = resultSet.getString("WINDOW_PRIORITY");
         // state holds ENABLED and category holds ACTIVE, both as strings.
         window.state = resultSet.getString("ENABLED");
         window.category = resultSet.getString("ACTIVE");
         window.sourceText = resultSet.getString("W_COMMENTS");
         // These four land in created, modified, lastAnalyzed and expires respectively.
         TIMESTAMPTZ startDate = ((OracleResultSet)resultSet).getTIMESTAMPTZ("W_START_DATE");
         TIMESTAMPTZ endDate = ((OracleResultSet)resultSet).getTIMESTAMPTZ("W_END_DATE");
         TIMESTAMPTZ nextStartDate = ((OracleResultSet)resultSet).getTIMESTAMPTZ("NEXT_START_DATE");
         TIMESTAMPTZ lastStartDate = ((OracleResultSet)resultSet).getTIMESTAMPTZ("LAST_START_DATE");
         // timestamps that cannot be converted are left unset
         if (startDate != null) {
            try {
               window.created = startDate.timestampValue(this.connection);
            } catch (Exception e) {
            }

            // splitTimezone runs even if the conversion above failed, so names can be set while
            // created stays null.
            window.names = TimeUtils.splitTimezone(startDate, this.connection);
         }

         if (endDate != null) {
            try {
               window.modified = endDate.timestampValue(this.connection);
            } catch (Exception e) {
            }
         }

         if (nextStartDate != null) {
            try {
               window.lastAnalyzed = nextStartDate.timestampValue(this.connection);
            } catch (Exception e) {
            }
         }

         if (lastStartDate != null) {
            try {
               window.expires = lastStartDate.timestampValue(this.connection);
            } catch (Exception e) {
            }
         }

         // the window's named schedule, if it has one
         String scheduleName = resultSet.getString("SCHEDULE_NAME");
         // Null and empty both mean no schedule, leaving schemaRef unset.
         if (scheduleName != null && scheduleName.length() > 0) {
             ScheduleInfo scheduleInfer = new ScheduleInfo();
             scheduleInfer.scheduleName = scheduleName;
             scheduleInfer.schema = resultSet.getString("OWNER");
             scheduleInfer.description = resultSet.getString("S_COMMENTS");
             scheduleInfer._type = resultSet.getString("S_SCHEDULE_TYPE");

             TIMESTAMPTZ dAt_startDate = ((OracleResultSet)resultSet).getTIMESTAMPTZ("S_START_DATE");
             TIMESTAMPTZ dAt_endDate = ((OracleResultSet)resultSet).getTIMESTAMPTZ("S_END_DATE");
             if (dAt_startDate != null) {
                 try {
                     scheduleInfer.createdAt = dAt_startDate.timestampValue(this.connection);
                 } catch (Exception e) {
                     // Unlike the other conversions, a failed schedule start date is logged
                     // instead of silently dropped.
                     ErrorLog.log(e);
                 }

                 scheduleInfer.nameParts = TimeUtils.splitTimezone(dAt_startDate, this.connection);
             }
             if (dAt_endDate != null) {
                 try {
                     scheduleInfer.modifiedAt = dAt_endDate.timestampValue(this.connection);
                 } catch (Exception ignored) {
                 }

             }
             scheduleInfer.notes = resultSet.getString("S_REPEAT_INTERVAL");
             window.schemaRef = scheduleInfer;
         }

         this.list.add(window);
      } catch (Throwable thrown) {
         // Rethrows the original Throwable unchanged rather than wrapping it; the RuntimeException
         // return type only lets the call be written as a throw statement.
         throw sneakyThrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
