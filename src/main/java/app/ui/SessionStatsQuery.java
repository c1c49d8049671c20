/*
 * Reads Oracle session statistics as name and value pairs by joining v$sesstat to v$statname.
 * Other servers get an empty list. SQL errors are logged, and any rows read so far are kept.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SessionStatsQuery extends ManagerHolder
{

    public static ArrayList getSessionStats(ConnectionProfile profile, Connection conn)
    {
        // A null session id leaves out the SID filter and returns statistics for every session.
        return getSessionStats(profile, conn, null);
    }

    public static ArrayList getSessionStats(ConnectionProfile profile, Connection conn, String sessionId)
    {
        ArrayList stats = new ArrayList();
        if (profile.isOracle())
        {
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try
            {
                String sql = "select NAME, VALUE "
                +   "from sys.v_$sesstat vses, sys.v_$statname vstat "
                +   "where vses.STATISTIC# = vstat.STATISTIC# ";
                if (sessionId != null)
                {
                    // The id is bound as a parameter rather than placed in the text; ordering by
                    // SID and then NAME keeps each session's statistics together.
                    sql += " and SID = ?";
                }
                sql += " ORDER BY SID, NAME ";
                stmt = conn.prepareStatement(sql);
                if (sessionId != null)
                {
                    stmt.setString(1, sessionId);
                }
                rs = stmt.executeQuery();
                while (rs.next())
                {
                    NamedDecimal ss = new NamedDecimal();
                    ss.name = rs.getString("NAME");
                    // VALUE is read as a BigDecimal, keeping the full numeric value of each
                    // statistic.
                    ss.amount = rs.getBigDecimal("VALUE");
                    stats.add(ss);
                }
            }
            catch (SQLException ex)
            {
                ErrorLog.logError(ex);
            }
            finally
            {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        return stats;
    }
}
