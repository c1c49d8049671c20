/*
 * Runs session monitoring queries. One lists the open cursors of one session or of all sessions on
 * Oracle. The other joins the text that a session is running into one string, on Oracle or DB2
 * LUW. Each builds its SQL by version, binds the session id only when one is given, logs SQL
 * errors through the shared manager and returns what it read so far. Other databases get an empty
 * list or an empty string.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class SessionQueries extends ManagerHolder {
    
    /**
     * Each row becomes a ServerInfo2 whose fields are reused: name holds the user, schema the SQL
     * text, database the session id and host the last load time. A null sid returns the cursors of
     * every session.
     */
    public static ArrayList getOpenCursors(ConnectionProfile profile, Connection conn, String sid) {
        ArrayList list = new ArrayList();
        
        if (profile.isOracle()) {
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try {
                String sql = "";
                String e_time = "";
                // When this version check holds, an empty literal stands in for LAST_LOAD_TIME and
                // the column is left out of the group by, so the reader can still take column 4.
                if (profile.isOracleVersion(5, ConnectionProfile.VERSION_8_0_E))
                    e_time = ", '' AS LAST_LOAD_TIME ";
                else
                    e_time = ", LAST_LOAD_TIME ";
                
                sql += "select a.user_name, b.SQL_TEXT, a.sid " + e_time;
                sql += "from v$open_cursor a, v$sql b ";
                sql += "where a.address = b.address and a.hash_value = b.hash_value ";
                // The sid is added as a placeholder only when one is given, so the placeholder
                // count always matches the single setString call below.
                if (sid != null) sql += "and a.sid = ? ";
                if (profile.isOracleVersion(5, ConnectionProfile.VERSION_8_0_E))
                    sql += "group by a.user_name, b.SQL_TEXT, a.sid ";
                else
                    sql += "group by a.user_name, b.SQL_TEXT, a.sid, LAST_LOAD_TIME ";
                stmt = conn.prepareStatement(sql);
                if (sid != null) stmt.setString(1, sid);
                rs = stmt.executeQuery();
                
                while (rs.next()) {
                    String spid = rs.getString(1);
                    String cmd = rs.getString(2);
                    String sqlText = rs.getString(3);
                    String last_load = rs.getString(4);
                    ServerInfo2 info = new ServerInfo2();
                    info.name = spid;
                    info.schema = cmd;
                    info.database = sqlText;
                    info.host = last_load;
                    
                    list.add(info);
                }
            } catch (SQLException ex) {
                // On an SQL error, the cursors read before it stay in the returned list.
                manager.logError(ex);
            } finally {
                GuiUtils.closeQuietly(rs);
                GuiUtils.closeQuietly(stmt);
            }
        }

        return list;
    }
    
    /**
     * Concatenates the SQL_TEXT pieces of the matching rows in query order and skips null pieces.
     */
    public static String getSessionSql(ConnectionProfile profile, Connection conn, String sid) {
        StringBuilder sql = new StringBuilder();

        if (profile.isOracle()) {
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try {
                String user_sql = "";
                user_sql += "select sid, SQL_TEXT, piece ";
                user_sql += "from v$session se, sys.v_$sqltext sq ";
                // The (+) outer joins keep sessions that have no current statement, and their
                // SQL_TEXT comes back null.
                user_sql += "where se.sql_address = sq.ADDRESS (+) and se.SQL_HASH_VALUE = sq.HASH_VALUE (+) ";
                if (sid != null) 
                    user_sql += "and sid = ?";
                
                // Ordering by address, hash value and piece keeps each statement's pieces together
                // and in sequence, so appending them rebuilds the full text.
                user_sql += " order by address, hash_value, piece ";
                
                stmt = conn.prepareStatement(user_sql);
                if (sid != null) stmt.setString(1, sid);
                rs = stmt.executeQuery();
                while (rs.next()) {
                    String sql_piece = rs.getString(2);
                    if (sql_piece != null) {
                        sql.append(sql_piece);
                    }
                }
            } catch (SQLException ex) {
                manager.logError(ex);
            } finally {
                try {
                    if (rs != null) rs.close();
                    if (stmt != null) stmt.close();
                } catch (SQLException ignored) {
                }
            }
        } else if (profile.isDb2Luw()) {
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try {
                String sp_sql = "";
                boolean bindSid = false;
                if (profile.isDb2LuwVersion(4, ConnectionProfile.VERSION_9_0)) {
                    // The database name is written into the SQL text directly, while the agent id
                    // is bound as a parameter. bindSid records whether a placeholder was added.
                    sp_sql += "SELECT S.STMT_TEXT FROM TABLE(SNAP_GET_STMT ('" + profile.getCurrentDatabaseName(conn) + "',-1)) as S ";
                    if (sid != null) {
                        sp_sql += "WHERE S.AGENT_ID = ?";
                        bindSid = true;
                    }
                } else if (profile.isDb2LuwVersion(4, ConnectionProfile.VERSION_8_1)) {
                    sp_sql += "SELECT S.STMT_TEXT FROM TABLE(SNAPSHOT_STATEMENT('" + profile.getCurrentDatabaseName(conn) + "', -1)) AS S ";
                    if (sid != null) {
                        sp_sql += "WHERE S.AGENT_ID = ?";
                        bindSid = true;
                    }
                }
                stmt = conn.prepareStatement(sp_sql);
                if (bindSid) stmt.setString(1, sid);
                rs = stmt.executeQuery();
                // Every non-null STMT_TEXT row is appended with no separator between rows.
                while (rs.next()) {
                    String username = rs.getString(1);
                    if (username != null) {
                        sql.append(username);
                    }
                }
            } catch (SQLException ex) {
                manager.logError(ex);
            } finally {
                try {
                    if (rs != null) rs.close();
                    if (stmt != null) stmt.close();
                } catch (SQLException ignored) {
                }
            }
        }

        // Returns an empty string when the profile is neither Oracle nor DB2 LUW, or when no rows
        // matched.
        return sql.toString();
    }
}
