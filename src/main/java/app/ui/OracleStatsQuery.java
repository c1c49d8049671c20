/*
 * Gathers Oracle instance and session statistics into one SessionStats object. loadAllStats
 * creates the object and passes it through seven loaders in turn. Each loader returns the same
 * object, returns null for a null input, and leaves the object unchanged for a non-Oracle profile.
 * Each loader runs one query on a dynamic performance view with its own statement, logs any
 * SQLException and closes its resources. A failed query leaves its fields unset while the later
 * loaders still run.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

public class OracleStatsQuery extends ManagerHolder
{
  public static SessionStats loadAllStats(ConnectionProfile profile, Connection conn)
  {
    SessionStats ss = loadInstanceInfo(profile, conn, new SessionStats());
    ss = loadSessionCounts(profile, conn, ss);
    ss = loadWaitingCount(profile, conn, ss);
    ss = loadNetStats(profile, conn, ss);
    ss = loadOsStats(profile, conn, ss);
    ss = loadPgaMemoryMax(profile, conn, ss);
    ss = loadPgaMemory(profile, conn, ss);
    return ss;
  }

  public static SessionStats loadInstanceInfo(ConnectionProfile profile, Connection conn, SessionStats ss)
  {
    if (ss == null)
      return null;
    if (profile.isOracle()) {
      // Set from the profile before the query, so it stays filled even when the query fails.
      ss.sessionUser = profile.getDatabase();

      Statement stmt = null;
      ResultSet rs = null;
      try
      {
        stmt = conn.createStatement();

        rs = stmt.executeQuery("select INSTANCE, OPEN_TIME, (select banner from v$version where banner LIKE '%Oracle%') as banner from v$thread ");
        // Only the first v$thread row is read. Its INSTANCE goes to state, OPEN_TIME to sampleTime
        // and the banner to _version.
        if (rs.next())
        {
          String inst = rs.getString(1);
          Timestamp date = rs.getTimestamp(2);
          String banner = rs.getString(3);
          ss.state = inst;
          ss.sampleTime = date;
          ss._version = banner;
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
    }
    return ss;
  }

  /**
   * Counts sessions by status into parseCalls (INACTIVE) and executeCount (ACTIVE). Rows may
   * arrive in either order, so each row is routed by its status text; rows (12, 'INACTIVE') and
   * (3, 'ACTIVE') give parseCalls 12 and executeCount 3. A status with no sessions produces no
   * row, so its field keeps its previous value rather than becoming zero.
   */
  public static SessionStats loadSessionCounts(ConnectionProfile profile, Connection conn, SessionStats ss)
  {
    if (ss == null)
      return null;
    if (profile.isOracle()) {
      long cnt = 0L; String status = null;

      Statement stmt = null;
      ResultSet rs = null;
      try
      {
        stmt = conn.createStatement();

        rs = stmt.executeQuery("select count(saddr), status from v$session where status in('INACTIVE', 'ACTIVE') group by status ");

        while (rs.next())
        {
          cnt = rs.getLong(1);
          status = rs.getString(2);
          if (status == null)
            continue;
          if (status.equals("INACTIVE"))
            ss.parseCalls = cnt;
          else if (status.equals("ACTIVE"))
            ss.executeCount = cnt;
        }
      }
      catch (SQLException xt)
      {
        manager.logError(xt);
      }
      finally
      {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }
    return ss;
  }

  /**
   * Stores the number of sessions in state WAITING in ugaMemoryMax. A count query returns one row
   * even when no session matches, which gives 0.
   */
  public static SessionStats loadWaitingCount(ConnectionProfile profile, Connection conn, SessionStats ss)
  {
    if (ss == null)
      return null;
    if (profile.isOracle()) {
      Statement stmt = null;
      ResultSet rs = null;
      try
      {
        stmt = conn.createStatement();

        rs = stmt.executeQuery("select count(saddr) from v$session where state = 'WAITING' ");
        if (rs.next())
          ss.ugaMemoryMax = rs.getLong(1);
      }
      catch (SQLException xt)
      {
        manager.logError(xt);
      }
      finally
      {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }
    return ss;
  }

  /**
   * Maps three SQL*Net statistics by exact name: bytes sent go to sorts, bytes received to fetches
   * and round trips to userCalls. Any other name, or a null name, is skipped.
   */
  public static SessionStats loadNetStats(ConnectionProfile profile, Connection conn, SessionStats ss)
  {
    if (ss == null)
      return null;
    if (profile.isOracle()) {
      String name = null; long value = 0L;

      Statement stmt = null;
      ResultSet rs = null;
      try
      {
        stmt = conn.createStatement();

        rs = stmt.executeQuery("select name, value from v$sysstat where name = 'bytes sent via SQL*Net to client' or name = 'bytes received via SQL*Net from client' or name = 'SQL*Net roundtrips to/from client'");

        while (rs.next())
        {
          name = rs.getString(1);
          value = rs.getLong(2);
          if (name == null)
            continue;
          if (name.equals("bytes sent via SQL*Net to client"))
            ss.sorts = value;
          else if (name.equals("bytes received via SQL*Net from client"))
            ss.fetches = value;
          else if (name.equals("SQL*Net roundtrips to/from client"))
            ss.userCalls = value;
        }
      }
      catch (SQLException xt)
      {
        manager.logError(xt);
      }
      finally
      {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }
    return ss;
  }

  /**
   * Maps USER_TIME from v$osstat to rowsProcessed and SYS_TIME to transactions, matched by exact
   * name.
   */
  public static SessionStats loadOsStats(ConnectionProfile profile, Connection conn, SessionStats ss)
  {
    if (ss == null)
      return null;
    if (profile.isOracle()) {
      String name = null; long value = 0L;

      Statement stmt = null;
      ResultSet rs = null;
      try
      {
        stmt = conn.createStatement();

        rs = stmt.executeQuery("select stat_name, value from v$osstat where STAT_NAME = 'USER_TIME' or STAT_NAME = 'SYS_TIME'");

        while (rs.next())
        {
          name = rs.getString(1);
          value = rs.getLong(2);
          if (name == null)
            continue;
          if (name.equals("USER_TIME"))
            ss.rowsProcessed = value;
          else if (name.equals("SYS_TIME"))
            ss.transactions = value;
        }
      }
      catch (SQLException xt)
      {
        manager.logError(xt);
      }
      finally
      {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }
    return ss;
  }

  /**
   * Sums the peak PGA and UGA memory statistics across all sessions into cursorCount. When nothing
   * matches, SUM yields NULL and getLong turns that into 0.
   */
  public static SessionStats loadPgaMemoryMax(ConnectionProfile profile, Connection conn, SessionStats ss)
  {
    if (ss == null)
      return null;
    if (profile.isOracle()) {
      Statement stmt = null;
      ResultSet rs = null;
      try
      {
        stmt = conn.createStatement();

        // The SQL alias ss names v$sesstat and is unrelated to the Java variable ss.
        rs = stmt.executeQuery("select sum(ss.value) from v$sesstat ss, v$statname sn where sn.statistic# = ss.statistic# and (sn.name = 'session pga memory max' or sn.name = 'session uga memory max') ");
        if (rs.next())
          ss.cursorCount = rs.getLong(1);
      }
      catch (SQLException xt)
      {
        manager.logError(xt);
      }
      finally
      {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }
    return ss;
  }

  /**
   * Computes the same sum over the current, not peak, PGA and UGA memory statistics and stores it
   * in recursiveCalls.
   */
  public static SessionStats loadPgaMemory(ConnectionProfile profile, Connection conn, SessionStats ss)
  {
    if (ss == null)
      return null;
    if (profile.isOracle()) {
      Statement stmt = null;
      ResultSet rs = null;
      try
      {
        stmt = conn.createStatement();

        rs = stmt.executeQuery("select sum(ss.value) from v$sesstat ss, v$statname sn where sn.statistic# = ss.statistic# and (sn.name = 'session pga memory' or sn.name = 'session uga memory') ");
        if (rs.next())
          ss.recursiveCalls = rs.getLong(1);
      }
      catch (SQLException xt)
      {
        manager.logError(xt);
      }
      finally
      {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(stmt);
      }
    }
    return ss;
  }
}
