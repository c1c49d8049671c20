/*
 * Fills a SqlServerPerfCounters object from three Sybase ASE sp_configure queries, reading the
 * third and fifth columns of the first row each one returns. A profile that is not ASE gets the
 * object back unchanged, and a null object yields null. Each query runs in its own try block with
 * its own statement, so a failing query is logged and the rest still run.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public final class CacheConfigQuery extends ManagerHolder
{
  public static SqlServerPerfCounters readCacheConfig(ConnectionProfile profile, Connection conn)
  {
    SqlServerPerfCounters sc = new SqlServerPerfCounters();
    return fillCacheConfig(profile, conn, sc);
  }

  public static SqlServerPerfCounters fillCacheConfig(ConnectionProfile profile, Connection conn, SqlServerPerfCounters gc)
  {
    if (gc == null)
      return null;
    Statement stmt = null;
    ResultSet rs = null;
    long total = 0L; long configValue = 0L;
    if (profile.isSybaseAse()) {
      try {
        stmt = conn.createStatement();

        rs = stmt.executeQuery("sp_configure 'max memory'\n");
        if (rs.next()) {
          total = rs.getLong(3);
          configValue = rs.getLong(5);
          gc.pageReads = total;
        }
      }
      catch (SQLException xt) {
        manager.logError(xt);
      }
      finally
      {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
      try {
        // The previous block closed its statement and result set in its finally clause, so a new
        // statement is created here.
        stmt = conn.createStatement();

        rs = stmt.executeQuery("sp_configure 'total data cache size'\n");
        if (rs.next()) {
          total = rs.getLong(3);
          configValue = rs.getLong(5);
          gc.totalServerMemory = total;
          // The division is guarded: a third column of 2048 and a fifth column of 4 give 512. A
          // zero fifth column stores 0 instead of throwing ArithmeticException.
          if (configValue != 0L)
            gc.totalDataCacheSize = (total / configValue);
          else
            gc.totalDataCacheSize = 0L;
        }
      } catch (SQLException xt) {
        manager.logError(xt);
      }
      finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }

      try
      {
        stmt = conn.createStatement();

        rs = stmt.executeQuery("sp_configure 'procedure cache size'\n");
        if (rs.next()) {
          total = rs.getLong(3);
          configValue = rs.getLong(5);
          gc.pageWrites = total;
          if (configValue != 0L)
            gc.readAheadPages = (total / configValue);
          else
            gc.readAheadPages = 0L;
        }
      }
      catch (SQLException xt) {
        manager.logError(xt);
      }
      finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }
    return gc;
  }
}
