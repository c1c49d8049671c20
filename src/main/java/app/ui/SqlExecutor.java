/*
 * Runs SQL text on a connection held for a connection profile, turning any SQLException into a
 * SqlRuntimeException through handleException. execute runs a statement and discards its results;
 * processRows streams a query's rows to a RowProcessor and counts them. Statements and result sets
 * are closed in finally blocks, with close errors ignored.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SqlExecutor {
   public final int ERROR_ROW_COUNT = -1;
   public final ConnectionProfile owner;
   public final Connection _conn;

   public SqlExecutor(ConnectionProfile owner, Connection conn) {
      this.owner = owner;
      _conn = conn;
   }

   /**
    * Doubles each single quote for use inside a SQL string literal, so it's becomes it''s; null
    * yields an empty string.
    */
   public static String escapeQuotes(String name) {
      return name == null ? "" : name.replaceAll("'", "''");
   }

   public void handleException(SQLException e) {
      throw new SqlRuntimeException(e.getMessage(), e);
   }

   public void execute(String sql) {
      Statement stmt = null;
      try {
         stmt = _conn.createStatement();
         if (stmt.execute(sql)) {
            stmt.getMoreResults(Statement.CLOSE_ALL_RESULTS);
         }
      } catch (SQLException ex) {
         handleException(ex);
      } finally {
         try {
            if (stmt != null) {
               stmt.close();
            }
         } catch (SQLException e) { }
      }
   }

   public int processRows(String sql, RowProcessor processor) {
      Statement stmt = null;
      ResultSet rs = null;
      try {
         stmt = _conn.createStatement();
         rs = stmt.executeQuery(sql);
         processor.onMetaData(rs.getMetaData());
         int count = 0;
         while (rs.next()) {
            try {
               processor.processRow(rs);
            } catch (SQLException ex) {
               // A failing row is still counted when handleError returns true; a false return
               // stops before counting it, so three rows with the second failing and stopping give
               // 1.
               boolean keepGoing = processor.handleError(ex);
               if (!keepGoing) {
                  break;
               }
            }
            count++;
         }
         return count;
      } catch (SQLException ex) {
         // Problem executing or iterating the script
         handleException(ex);
         // Reached only if handleException is overridden to return instead of throwing.
         return ERROR_ROW_COUNT;
      } finally {
         try {
            if (rs != null) {
               rs.close();
            }
         } catch (SQLException e) { }
         try {
            if (stmt != null) {
               stmt.close();
            }
         } catch (SQLException e) { }
      }
   }
}
