/*
 * Reads Oracle's sys.v_$session_longops view into SessionLongOp objects. query builds the SQL,
 * adding a SID filter only when a session id is given, and listAll and findFirst wrap it. For
 * non-Oracle profiles the list is always empty, so findFirst returns null.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class LongOpsQuery extends ManagerHolder
{

    public static ArrayList listAll(ConnectionProfile p, Connection conn)
    {
        return query(p, conn, null);
    }

    public static SessionLongOp findFirst(ConnectionProfile p,
            Connection conn, String id)
    {

        SessionLongOp result = null;

        ArrayList rs = query(p, conn, id);

        // Returns null when no row matches, and otherwise the first row in the order the view
        // returned them.
        if (rs != null && rs.size() != 0)
        {
            result = (SessionLongOp) rs.get(0);
        }

        return result;

    }

    public static ArrayList query(ConnectionProfile profile, Connection connection,
            String sessionId)
    {
        ResultSet rs;
        PreparedStatement stmt;
        ArrayList result = new ArrayList();
        if (profile.isOracle())
        {
            stmt = null;
            rs = null;
            try
            {
                String where = "";

                String sql = "select * from sys.v_$session_longops ";

                // The placeholder and setString share one null check, so bind parameter 1 exists
                // exactly when it is set.
                if (sessionId != null)
                {
                    sql += "WHERE SID = ?";
                }

                stmt = connection.prepareStatement(sql);

                if (sessionId != null)
                {
                    stmt.setString(1, sessionId);
                }

                rs = stmt.executeQuery();

                while (rs.next())
                {
                    SessionLongOp lo = new SessionLongOp(rs, profile);

                    result.add(lo);

                }
            }
            catch (SQLException e)
            {
                ErrorLog.log(e);

            }
            finally
            {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        return result;
    }

}
