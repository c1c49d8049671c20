/*
 * Reads per-latch statistics from Oracle's v$latch view and returns one SpaceUsageData per latch,
 * sorted by name. For a profile that is not Oracle, it returns an empty list without using the
 * connection.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class LatchStatsQuery extends ManagerHolder {

  public static ArrayList queryLatchStats(ConnectionProfile profile, Connection conn) {
    ArrayList results = new ArrayList();
    if(profile.isOracle()) {
      Statement stmt = null;
      ResultSet rs = null;
      try {
        String query = "";
        query += "select l.name, ";
        query += "  l.gets - l.misses simple_gets, ";
        // The decode calls report 0 percent for latches with zero gets, which avoids dividing by
        // zero. For example, 200 gets and 10 misses give 190 simple gets and a ratio of 95.
        query += "decode(l.gets, 0, 0, 100 * (l.gets - l.misses) / l.gets) simple_gets_ratio, ";
        query += "l.spin_gets spin_gets, ";
        query += "decode(l.gets, 0, 0, 100 * l.spin_gets / l.gets) spin_gets_ratio, ";
        query += "l.misses - l.spin_gets sleep_gets, ";
        query += "decode(l.gets, 0, 0, 100 * (l.misses - l.spin_gets) / l.gets) sleep_gets_ratio ";
        query +="from sys.v_$latch  l ";
        query += "order by l.name ";
        
        stmt = conn.createStatement();
        rs = stmt.executeQuery(query);
        while (rs.next()) {
          // Columns are copied by position, in this order: name, simple gets, simple ratio, spin
          // gets, spin ratio, sleep gets, sleep ratio.
          SpaceUsageData sud =  new SpaceUsageData();
          sud._name = rs.getString(1);
          sud.totalSize = rs.getBigDecimal(2);
          sud.reservedSize = rs.getBigDecimal(3);
          sud.usedSize = rs.getBigDecimal(4);
          sud.maxSize = rs.getBigDecimal(5);
          sud.freeSize = rs.getBigDecimal(6);
          sud.extentSize = rs.getBigDecimal(7);
          results.add(sud);
        }
      } catch(SQLException e) {
        // On an SQL error the exception is logged and the rows read so far are returned. The
        // caller receives a possibly partial list, not an exception.
        manager.logError(e);
        return results;
      } finally {
        // Runs on both the normal path and the error path, closing the result set before the
        // statement.
        GuiUtils.close(rs);
        GuiUtils.close(stmt);
      }
    }
    return results;
  }
}
