/*
 * Gathers Sybase ASE server figures into one SessionStats by running a series of queries against
 * master.dbo system tables and system procedures. Each collector takes the stats object, fills
 * some fields from its query and returns it, so collectServerStats can chain them. Each figure
 * lands in a fixed field; for example process counts by status go to pgaMemory, ugaMemory and
 * logicalReads, and the lock count to dbBlockChanges. Statements and result sets are closed
 * through GuiUtils in finally blocks, and SQL errors go to ErrorLog.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public final class ServerStatsCollector extends ManagerHolder
{
    public static SessionStats collectServerStats(ConnectionProfile connProf,
        Connection conn)
    {
        // The calls are nested, so the innermost, collectServerInfo, runs first and
        // collectMonitorStats last. collectUserProcessCount reads physicalReads, so it must run
        // after collectProcessCount.
        SessionStats stats = new SessionStats();
        collectMonitorStats(connProf, conn,
            collectLockCount(connProf, conn,
                collectUserProcessCount(connProf, conn,
                    collectProcessCount(connProf, conn,
                        collectWaitingProcesses(connProf, conn,
                            collectProcessStates(connProf, conn,
                                collectServerInfo(connProf, conn, stats)))))));
        return stats;
    }

    public static SessionStats collectServerInfo(ConnectionProfile profile,
        Connection conn, SessionStats stats)
    {
        // Every collector returns null for a null stats, so one null passes straight through the
        // chain; for profiles that are not Sybase ASE nothing is queried and stats comes back
        // unchanged.
        if (stats == null)
            return null;
        if (profile.isSybaseAse())
        {
            Statement stmt = null;
            ResultSet rs = null;
            try
            {
                stmt = conn.createStatement();
                rs = stmt.executeQuery("exec sp_server_info");
                // Only the first row of sp_server_info is read: column 1 goes to state and column
                // 2 to _version.
                if (rs.next())
                {
                    String serverState = rs.getString(1);
                    String version = rs.getString(2);

                    stats.state = serverState;
                    stats._version = version;
                }
            }
            catch (SQLException ex)
            {
                // A failed query is logged and not rethrown, so the fields keep their previous
                // values and the chain goes on.
                ErrorLog.log(ex);
            }
            finally
            {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        return stats;
    }

    public static SessionStats collectProcessStates(ConnectionProfile profile,
        Connection conn, SessionStats stats)
    {
        if (stats == null)
            return null;
        if (profile.isSybaseAse())
        {
            Statement stmt = null;
            ResultSet rs = null;
            try
            {
                stmt = conn.createStatement();
                rs = stmt
                    .executeQuery("select count(spid), status from master.dbo.sysprocesses where "
                        + "status = 'runnable' or status = 'background' or status = 'sleeping' group by status ");
                // One row per status group. A status with no processes has no row and leaves its
                // field unchanged, and matching is exact and case-sensitive.
                while (rs.next())
                {
                    long value = rs.getLong(1);
                    String status = rs.getString(2);
                    if (status != null)
                    {
                        if (status.equals("runnable"))
                            stats.pgaMemory = value;
                        else if (status.equals("background"))
                            stats.ugaMemory = value;
                        else if (status.equals("sleeping"))
                            stats.logicalReads = value;
                    }
                }
            }
            catch (SQLException ex)
            {
                ErrorLog.log(ex);
            }
            finally
            {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        return stats;
    }

    public static SessionStats collectWaitingProcesses(ConnectionProfile profile,
            Connection conn, SessionStats stats)
    {
        if (stats == null)
            return null;
        if (profile.isSybaseAse())
        {
            Statement stmt = null;
            ResultSet rs = null;
            try
            {
                stmt = conn.createStatement();
                rs = stmt
                    .executeQuery("select count(spid) from master.dbo.sysprocesses where "
                        + "waittime > 0 ");
                // Number of processes with a positive waittime.
                if (rs.next())
                    stats.ugaMemoryMax = rs.getLong(1);
            }
            catch (SQLException ex)
            {
                ErrorLog.log(ex);
            }
            finally
            {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        return stats;
    }

    public static SessionStats collectProcessCount(ConnectionProfile profile,
        Connection conn, SessionStats stats)
    {
        if (stats == null)
            return null;
        if (profile.isSybaseAse())
        {
            Statement stmt = null;
            ResultSet rs = null;
            try
            {
                stmt = conn.createStatement();
                rs = stmt
                    .executeQuery("select count(*) from master.dbo.sysprocesses ");
                // Total row count of sysprocesses, which collectUserProcessCount later reuses.
                if (rs.next())
                    stats.physicalReads = rs.getLong(1);
            }
            catch (SQLException ex)
            {
                ErrorLog.log(ex);
            }
            finally
            {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        return stats;
    }

    public static SessionStats collectUserProcessCount(ConnectionProfile profile,
        Connection conn, SessionStats stats)
    {
        if (stats == null)
            return null;
        if (profile.isSybaseAse())
        {
            Statement stmt = null;
            ResultSet rs = null;
            try
            {
                stmt = conn.createStatement();
                String stmtText = "select count(*) from master.dbo.sysprocesses ";
                // The spid threshold is 50 when isSqlServerVersion(4, VERSION_8_0_B) holds and 6
                // otherwise; only processes above it are counted.
                if (profile.isSqlServerVersion(4, ConnectionProfile.VERSION_8_0_B))
                {
                    stmtText = stmtText + "where " + 
                        "spid > 50 ";
                }
                else
                {
                    stmtText = stmtText + "where " + 
                        "spid > 6 ";
                }
                rs = stmt.executeQuery(stmtText);
                if (rs.next())
                {
                    stats.blockGets = rs.getLong(1);
                    // The remainder of all processes: for example 80 total and 62 above the
                    // threshold give 18. If collectProcessCount failed, physicalReads keeps
                    // whatever it held before.
                    stats.consistentGets = stats.physicalReads - stats.blockGets;
                }
            }
            catch (SQLException ex)
            {
                ErrorLog.log(ex);
            }
            finally
            {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        return stats;
    }

    public static SessionStats collectLockCount(ConnectionProfile profile, Connection conn,
        SessionStats stats)
    {
        if (stats == null)
            return null;
        if (profile.isSybaseAse())
        {
            Statement stmt = null;
            ResultSet rs = null;
            try
            {
                stmt = conn.createStatement();
                // Total number of rows in syslocks.
                rs = stmt.executeQuery("select count(*) from master.dbo.syslocks ");
                if (rs.next())
                    stats.dbBlockChanges = rs.getLong(1);
            }
            catch (SQLException ex)
            {
                ErrorLog.log(ex);
            }
            finally
            {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        return stats;
    }

    public static SessionStats collectMonitorStats(ConnectionProfile profile, Connection conn,
            SessionStats stats)
    {
        if (stats == null)
            return null;
        if (profile.isSybaseAse())
        {
            Statement stmt = null;
            ResultSet rs = null;
            try
            {
                stmt = conn.createStatement();
                rs = stmt.executeQuery("sp_monitor ");
                // executeQuery gives the first result of sp_monitor; the two getMoreResults calls
                // step past it and the next one, so getResultSet returns the third. Per JDBC, each
                // getMoreResults call closes the current ResultSet.
                stmt.getMoreResults();
                stmt.getMoreResults();
                rs = stmt.getResultSet();
                // With no third result set nothing is read, and the finally block still closes the
                // statement.
                if (rs == null)
                    return stats;
                if (rs.next())
                {
                    long bytesSent = -1;
                    long bytesReceived = -1;
                    String bytesStr = rs.getString(1);
                    String bytesStr1 = rs.getString(2);
                    // Each number is taken from inside the first parentheses. "1234(56)-0%" splits
                    // to ["1234", "56", "-0%"] and yields 56. A bare "1234(56)" splits to only two
                    // parts because trailing empties are dropped, and also yields 56. Any
                    // unparsable value stays -1.
                    String[] xplode = bytesStr.split("\\(|\\)"); // split on
                                                                    // parentheses
                    String[] xplode1 = bytesStr1.split("\\(|\\)"); // split on
                                                                    // parentheses
                    if (xplode.length > 1)
                    {
                        try
                        {
                            bytesSent = Long.parseLong(xplode[1]);
                        }
                        catch (Exception ex)
                        {}
                    }
                    if (xplode1.length > 1)
                    {
                        try
                        {
                            bytesReceived = Long.parseLong(xplode1[1]);
                        }
                        catch (Exception ex)
                        {}
                    }
                    // Both fields are written even when parsing failed, in which case they are set
                    // to -1.
                    stats.bytesSent = bytesSent;
                    stats.bytesReceived = bytesReceived;
                }
                // Steps to the next result, whose first row gives column 1 for sysTime and column
                // 2 for pgaMemoryMax, parsed from inside parentheses like the values above.
                stmt.getMoreResults();
                rs = stmt.getResultSet();
                if (rs.next())
                {
                    long CPUTime = -1;
                    long bytesRead = -1;
                    String bytesStr = rs.getString(1);
                    String bytesStr1 = rs.getString(2);
                    String[] xplode = bytesStr.split("\\(|\\)"); // split on
                                                                    // parentheses
                    String[] xplode1 = bytesStr1.split("\\(|\\)"); // split on
                                                                    // parentheses
                    if (xplode.length > 1)
                    {
                        try
                        {
                            CPUTime = Long.parseLong(xplode[1]);
                        }
                        catch (Exception ex)
                        {}
                    }
                    if (xplode1.length > 1)
                    {
                        try
                        {
                            bytesRead = Long.parseLong(xplode1[1]);
                        }
                        catch (Exception ex)
                        {}
                    }
                    stats.sysTime = CPUTime;
                    stats.pgaMemoryMax = bytesRead;
                }
            }
            catch (SQLException ex)
            {
                // As in the other collectors, the error is logged and stats is returned with the
                // fields set before the failure.
                ErrorLog.log(ex);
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
