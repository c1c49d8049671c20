/*
 * Turns each row of a scheduler query into a ScheduleInfo and appends it to the shared list given
 * at construction. The connection is kept so Oracle time-zone timestamps can be converted.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import lombok.SneakyThrows;
import oracle.jdbc.OracleResultSet;
import oracle.sql.TIMESTAMPTZ;

/**
 * Convert ResultSet to ScheduleInfo.
 *
 */
final class SchedulerRowMapper extends RowProcessor {
    final Connection connection;
    final ArrayList list;

    SchedulerRowMapper(Connection conn, ArrayList all) {
        connection = conn;
        list = all;
    }

    @Override
    @SneakyThrows
    public void processRow(ResultSet rs) {
        ScheduleInfo schInfo = new ScheduleInfo();

        schInfo.schema = rs.getString("OWNER");
        schInfo.scheduleName = rs.getString("SCHEDULE_NAME");
        schInfo._type = rs.getString("SCHEDULE_TYPE");

        TIMESTAMPTZ ts3 = ((OracleResultSet)rs).getTIMESTAMPTZ("START_DATE");
        TIMESTAMPTZ ts4 = ((OracleResultSet)rs).getTIMESTAMPTZ("END_DATE");

        // A null START_DATE leaves both createdAt and nameParts unset. A failed conversion leaves
        // createdAt unset but still runs splitTimezone.
        if (ts3 != null) {
            try {
                schInfo.createdAt = ts3.timestampValue(connection);
            }
            catch (Exception e) {
                ;
            }

            schInfo.nameParts = TimeUtils.splitTimezone(ts3, connection);
        }

        if (ts4 != null) {
            try {
                schInfo.modifiedAt = ts4.timestampValue(connection);
            }
            catch (Exception e) {
                ;
            }
        }

        // Columns are copied into fields under their existing names; for example, EVENT_QUEUE_NAME
        // goes into creator and EVENT_CONDITION into tag.
        schInfo.notes = rs.getString("REPEAT_INTERVAL");

        schInfo.owner = rs.getString("EVENT_QUEUE_OWNER");
        schInfo.creator = rs.getString("EVENT_QUEUE_NAME");

        schInfo.group = rs.getString("EVENT_QUEUE_AGENT");
        schInfo.tag = rs.getString("EVENT_CONDITION");

        schInfo.description = rs.getString("COMMENTS");

        list.add(schInfo);
    }
}
