/*
 * Turns each result-set row into a new ScheduledJob2 and appends it to the list given at
 * construction, so the caller's list grows by one entry per row.
 */
package app.ui;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

final class JobRowMapper
        extends RowProcessor {

    final ArrayList rows;

    JobRowMapper(ArrayList logs) {
        rows = logs;
    }

    @Override
    public void processRow(ResultSet rs) throws SQLException {
        ScheduledJob2 job = new ScheduledJob2("");

        job.owner = rs.getString("JOB");

        // Both date fields start null and stay null when their timestamp column is SQL NULL.
        job.calendarKey = null;
        job.program = null;

        Timestamp last = rs.getTimestamp("LAST_DATE");
        Timestamp next = rs.getTimestamp("NEXT_DATE");

        if (last != null) {
            job.calendarKey = new DateTimeKey(new Date(last.getTime()));
        }

        if (next != null) {
            job.program = new DateTimeKey(new Date(next.getTime()));
        }

        // JDBC getLong yields 0 for SQL NULL, so these numeric fields are never null.
        job.runCount = rs.getLong("TOTAL_TIME");
        job.comment = rs.getString("BROKEN");
        job.calendarName = rs.getString("INTERVAL");

        job.lastDuration = rs.getLong("FAILURES");

        rows.add(job);
    }
}
