/*
 * Lists the database users mapped to one login across every database of a SQL Server or Sybase ASE
 * server; any other connection type gets an empty list. Each branch works in two passes that share
 * the sqls list. The first pass reads database names from master.dbo.sysdatabases and builds one
 * query per database. The second pass runs each query with the login bound as its only parameter.
 * SQL errors are logged through manager and do not stop the remaining queries.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class DatabaseUserLoader extends ManagerHolder {

  /**
   * Returns a raw list of DatabaseUser entries, each built from a row's dbname and user columns
   * with a fixed 1 as third argument; duplicates are kept.
   */
  public static ArrayList loadDatabaseUsers(
    final ConnectionProfile connDef, final Connection conn, final String loginName) {
    final ArrayList users = new ArrayList();
    final ArrayList sqls = new ArrayList();
    if (connDef.isSqlServer()) {
      Statement stmt = null;
      ResultSet rs = null;
      try {
        stmt = conn.createStatement();
        final String allDbSql = "select name, status from master.dbo.sysdatabases ";
        connDef.useDatabase(conn, "master");
        rs = stmt.executeQuery(allDbSql);
        while (rs.next()) {
          final String dbName = rs.getString(1);
          // The name is embedded as a string literal so each row carries its database; doubling
          // single quotes turns a'b into 'a''b'.
          String sql = "select su.name, '" + dbName.replace("'", "''") + "' as dbname ";
          // Closing brackets are doubled so the name stays one bracketed identifier, e.g. a]b
          // becomes [a]]b].
          sql += "from [" + dbName.replace("]", "]]") + "].dbo.sysusers su, master.dbo.syslogins sl ";
          sql += "where su.isaliased = 0 and sl.sid = su.sid and sl.loginname = ? ";
          sqls.add(sql);
        }
      } catch (SQLException e) {
        manager.logError(e);
      } finally {
        GuiUtils.close(rs);
        GuiUtils.close(stmt);
      }
      // If the first pass failed partway, this loop still runs the queries gathered before the
      // failure.
      for (int i = 0; i < sqls.size(); i++) {
        try {
          final String sql = (String) sqls.get(i);
          final PreparedStatement pstmt = conn.prepareStatement(sql);
          // Storing the prepared statement in stmt lets the finally block close it after each
          // query.
          stmt = pstmt;
          pstmt.setString(1, loginName);
          rs = pstmt.executeQuery();
          while (rs.next()) {
            final String user = rs.getString(1);
            final String database = rs.getString(2);
            users.add(new DatabaseUser(database, user, 1));
          }
        } catch (SQLException e) {
          manager.logError(e);
        } finally {
          GuiUtils.close(rs);
          GuiUtils.close(stmt);
        }
      }
    } else if (connDef.isSybaseAse()) {
      Statement stmt = null;
      ResultSet rs = null;
      try {
        stmt = conn.createStatement();
        final String allDbSql = "select name, status from master.dbo.sysdatabases ";
        connDef.useDatabase(conn, "master");
        rs = stmt.executeQuery(allDbSql);
        while (rs.next()) {
          final String dbName = rs.getString(1);
          String sql = "select su.name, '" + dbName.replace("'", "''") + "' as dbname ";
          sql += "from " + dbName + ".dbo.sysusers su, master.dbo.syslogins sl ";
          // ASE joins user and login on suid and matches sl.name, where the SQL Server branch uses
          // sid, loginname and an isaliased = 0 filter.
          sql += "where sl.suid = su.suid and sl.name = ? ";
          sqls.add(sql);
        }
      } catch (SQLException e) {
        manager.logError(e);
      } finally {
        GuiUtils.close(rs);
        GuiUtils.close(stmt);
      }
      for (int i = 0; i < sqls.size(); i++) {
        try {
          final String sql = (String) sqls.get(i);
          final PreparedStatement pstmt = conn.prepareStatement(sql);
          stmt = pstmt;
          pstmt.setString(1, loginName);
          rs = pstmt.executeQuery();
          while (rs.next()) {
            final String user = rs.getString(1);
            final String database = rs.getString(2);
            users.add(new DatabaseUser(database, user, 1));
          }
        } catch (SQLException e) {
          manager.logError(e);
        } finally {
          GuiUtils.close(rs);
          GuiUtils.close(stmt);
        }
      }
    }
    return users;
  }
}
