package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads job notification rows into a list.
 * 
 */
final class JobRowReader extends RowProcessor {
    final ArrayList list;

    /**
     * Constructor saves the result data to a list.
     * 
     * @param list
     */
    JobRowReader(ArrayList list) {
        super();
        this.list = list;
    } // ctor

    /**
     * Create a new row in the output table. Each row has a value for each field
     * that is desired. Extract the values from the result set.
     * 
     * @param rs
     */
    @Override
    public void processRow(ResultSet rs) throws SQLException {
        NotificationOptions o = new NotificationOptions();

        // Columns are read by label, so the query must return job_id, name and the three
        // notify_level_ columns.
        o.recipientName = rs.getString("job_id");
        o.recipientAddress = rs.getString("name");

        o.emailOption = JobNotificationType.fromCode(rs.getInt(
                "notify_level_email"));
        o.pagerOption = JobNotificationType.fromCode(rs.getInt(
                "notify_level_page"));
        o.netSendOption = JobNotificationType.fromCode(rs.getInt(
                "notify_level_netsend"));

        // Rows are appended to the caller's list in result-set order.
        this.list.add(o);
    }
}
