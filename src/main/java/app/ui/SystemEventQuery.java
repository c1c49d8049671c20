/*
 * Reads Oracle system wait-event totals into a list, one record per event, sorted by event name.
 * For other databases the list comes back empty. If the query fails, the error is logged and the
 * list holds the rows read before the failure.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class SystemEventQuery
    extends ManagerHolder
{
    public static ArrayList fetchSystemEvents(ConnectionProfile connectInfo,
        Connection conn)
    {
        String statementSql = null;
        ArrayList dataRows = new ArrayList();
        if (connectInfo.isOracle()) {
            Statement statement = null;
            ResultSet rs = null;
            try {
                String schema = "";
                String sql = "select EVENT, TOTAL_WAITS, TOTAL_TIMEOUTS, TIME_WAITED " + 
                    "from sys.v_$system_event ";
                sql = sql + "order by EVENT ";
                statementSql = sql;
                statement = conn.createStatement();
                rs = statement.executeQuery(statementSql);
                while (rs.next()) {
                    // Columns are mapped by position: the event name to label, total waits to low,
                    // total timeouts to high, and time waited to average.
                    NumberRecord data = new NumberRecord();
                    data.label = rs.getString(1);
                    data.low = rs.getBigDecimal(2);
                    data.high = rs.getBigDecimal(3);
                    data.average = rs.getBigDecimal(4);
                    dataRows.add(data);
                }
            } catch (SQLException e) {
                manager.logError(e);
            } finally {
                // Closing happens in finally, so it runs on both success and failure. The result
                // set is closed before its statement.
                GuiUtils.close(rs);
                GuiUtils.close(statement);
            }
        }
        return dataRows;
    }
}
