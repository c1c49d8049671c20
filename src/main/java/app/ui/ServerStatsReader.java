/*
 * Gathers SQL Server activity figures into one SessionStats object by running catalog queries and
 * system procedures on an open connection. loadServerStats creates the object and passes it
 * through seven loaders in a fixed order, and each loader returns the same object so the next one
 * can add to it. Every loader does nothing for a profile that is not SQL Server and returns null
 * when given null. On an SQLException a loader logs the error and returns whatever had been filled
 * so far.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public final class ServerStatsReader extends ManagerHolder
{
    public static SessionStats loadServerStats(ConnectionProfile connectionSpec, Connection dbConn)
    {
        SessionStats stats = new SessionStats();

        // The order matters: loadNonSystemCount subtracts from physicalReads, which
        // loadProcessCount sets just before it.
        stats = loadServerInfo(connectionSpec, dbConn, stats);
        stats = loadProcessStates(connectionSpec, dbConn, stats);
        stats = loadWaitingCount(connectionSpec, dbConn, stats);
        stats = loadProcessCount(connectionSpec, dbConn, stats);
        stats = loadNonSystemCount(connectionSpec, dbConn, stats);
        stats = loadLockCount(connectionSpec, dbConn, stats);
        stats = loadMonitorStats(connectionSpec, dbConn, stats);
        return stats;
    }
    
    public static SessionStats loadServerInfo(ConnectionProfile connectionSpec, Connection dbConn, SessionStats stats)
    {
        if (stats == null)
            return null;

        // Profiles of other server types pass through unchanged, so their stats stay as
        // SessionStats's constructor left them.
        if (connectionSpec.isSqlServer())
        {
            Statement stmt = null;
            ResultSet rs =  null;
        
            try
            {
                stmt = dbConn.createStatement();

                StringBuffer sb = new StringBuffer();
                sb.append("exec sp_server_info");
                
                rs = stmt.executeQuery(sb.toString());
                // sp_server_info returns one row per attribute, with the attribute name in column
                // 2 and its value in column 3. Only DBMS_NAME and DBMS_VER are kept, in state and
                // _version.
                while (rs.next())
                {
                    String key = rs.getString(2);
                    String value = rs.getString(3);
                    if (key.equalsIgnoreCase("DBMS_NAME"))
                    {
                        stats.state = value;
                    }
                    else if (key.equalsIgnoreCase("DBMS_VER"))
                    {
                        stats._version = value;
                    }
                }                
            }
            catch (SQLException ex)
            {
                ErrorLog.log(ex);
            }
            finally
            {
                // rs and stmt are closed in this order whether or not the query succeeded; every
                // loader ends with this same pattern.
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            } 
        }
        
        return stats;
    }
    
    public static SessionStats loadProcessStates(ConnectionProfile connectionSpec, Connection dbConn, SessionStats stats)
    {
        if (stats == null)
            return null;

        if (connectionSpec.isSqlServer())
        {
            Statement stmt = null;
            ResultSet rs =  null;
        
            try
            {
                stmt = dbConn.createStatement();

                StringBuffer sb = new StringBuffer();
                // Counts processes per status, one row for each status present. A status with no
                // processes produces no row, so its field keeps its previous value.
                sb.append("select count(spid), status from master.dbo.sysprocesses ");
                sb.append("where status = N'runnable' or status = N'background' or status = N'sleeping' ");
                sb.append("group by status ");
                
                rs = stmt.executeQuery(sb.toString());
                while (rs.next())
                {
                    long count = rs.getLong(1);
                    String status = rs.getString(2);
                    if (status != null)
                    {
                        // trim removes padding before the exact comparison, so a value such as
                        // "sleeping  " still matches "sleeping".
                        status = status.trim();
                        // The runnable count goes into pgaMemory, the background count into
                        // ugaMemory, and the sleeping count into logicalReads.
                        if (status.equals("runnable"))
                            stats.pgaMemory = count;
                        else if (status.equals("background"))
                            stats.ugaMemory = count;
                        else if (status.equals("sleeping"))
                            stats.logicalReads = count;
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

    public static SessionStats loadWaitingCount(ConnectionProfile connectionSpec, Connection dbConn, SessionStats stats)
    {
        if (stats == null)
            return null;

        if (connectionSpec.isSqlServer())
        {
            Statement stmt = null;
            ResultSet rs =  null;
        
            try
            {
                stmt = dbConn.createStatement();

                StringBuffer sb = new StringBuffer();
                sb.append("select count(spid) from master.dbo.sysprocesses ");
                // Counts processes with a positive waittime and stores the result in ugaMemoryMax.
                sb.append("where waittime > 0 ");
                
                rs = stmt.executeQuery(sb.toString());
                // A count with no grouping returns exactly one row, so this branch runs whenever
                // the query succeeds.
                if (rs.next())
                {
                    stats.ugaMemoryMax = rs.getLong(1); 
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

    public static SessionStats loadProcessCount(ConnectionProfile connectionSpec, Connection dbConn, SessionStats stats)
    {
        if (stats == null)
            return null;

        if (connectionSpec.isSqlServer())
        {
            Statement stmt = null;
            ResultSet rs =  null;
        
            try
            {
                stmt = dbConn.createStatement();

                StringBuffer sb = new StringBuffer();
                // Total process count with no filter, stored in physicalReads and later used by
                // loadNonSystemCount.
                sb.append("select count(*) from master.dbo.sysprocesses ");
                
                rs = stmt.executeQuery(sb.toString());
                if (rs.next())
                {
                    stats.physicalReads = rs.getLong(1);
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

    public static SessionStats loadNonSystemCount(ConnectionProfile connectionSpec, Connection dbConn, SessionStats stats)
    {
        if (stats == null)
            return null;

        if (connectionSpec.isSqlServer())
        {
            Statement stmt = null;
            ResultSet rs =  null;
        
            try
            {
                stmt = dbConn.createStatement();

                StringBuffer sb = new StringBuffer();
                sb.append("select count(*) from master.dbo.sysprocesses ");
                
                // Processes with a spid at or below this limit are treated as system processes.
                // The limit is 6 by default and 50 when isSqlServerVersion(4, VERSION_8_0_B)
                // holds.
                int systemIDLimit = 6;
                if (connectionSpec.isSqlServerVersion(4, ConnectionProfile.VERSION_8_0_B))
                    systemIDLimit = 50;                
                
                sb.append("where spid > " + systemIDLimit + " ");
                
                rs = stmt.executeQuery(sb.toString());
                if (rs.next())
                {
                    stats.blockGets = rs.getLong(1);
                    // consistentGets takes the remainder, the system process count. For example,
                    // 60 processes in total with 45 above the limit gives 15. If loadProcessCount
                    // failed, physicalReads keeps its earlier value and the difference is computed
                    // from that.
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

    public static SessionStats loadLockCount(ConnectionProfile connectionSpec, Connection dbConn, SessionStats stats)
    {
        if (stats == null)
            return null;

        if (connectionSpec.isSqlServer())
        {
            Statement stmt = null;
            ResultSet rs =  null;
        
            try
            {
                stmt = dbConn.createStatement();

                StringBuffer sb = new StringBuffer();
                // The row count of master.dbo.syslocks goes into dbBlockChanges.
                sb.append("select count(*) from master.dbo.syslocks ");
                
                rs = stmt.executeQuery(sb.toString());
                if (rs.next())
                {
                    stats.dbBlockChanges = rs.getLong(1);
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

    public static SessionStats loadMonitorStats(ConnectionProfile connectionSpec, Connection dbConn, SessionStats stats)
    {
        if (stats == null)
            return null;

        if (connectionSpec.isSqlServer())
        {
            Statement stmt = null;
            ResultSet rs =  null;
        
            try
            {
                stmt = dbConn.createStatement();

                StringBuffer sb = new StringBuffer();
                // sp_monitor yields several results in turn; this method reads the third and the
                // fourth.
                sb.append("sp_monitor ");
                
                rs = stmt.executeQuery(sb.toString());
                // Each getMoreResults moves past one result and implicitly closes the current
                // ResultSet, so after two calls getResultSet returns the third result.
                stmt.getMoreResults();
                stmt.getMoreResults();
                rs = stmt.getResultSet();          
                // If that result is not a result set, the method returns early with the values
                // from the earlier loaders; the finally block still closes the statement.
                if (rs ==  null)
                    return stats;

                if (rs.next())
                {
                    // Each value stays -1 when its split gives fewer than two pieces or the
                    // piece does not parse as a long.
                    long sentBytes = -1;
                    long receivedBytes = -1;
                     
                    String sent = rs.getString(1);
                    String received = rs.getString(2);
                    
                    // Splitting on either parenthesis puts the text inside the first pair at index
                    // 1. For example, "1234(56)" splits into "1234" and "56", which gives 56.
                    String values[] = sent.split("\\(|\\)");
                    String rvalues[] = received.split("\\(|\\)");
                    
                    if (values.length > 1)
                    {
                        try
                        {
                            sentBytes = Long.parseLong(values[1]);
                        }
                        catch (Exception e) {}
                    }

                    if (rvalues.length > 1)
                    {
                        try
                        {
                            receivedBytes = Long.parseLong(rvalues[1]);
                        }
                        catch (Exception e) {}
                    }

                    // Both fields are written even when parsing failed, so a value of -1 means
                    // that piece could not be read.
                    stats.bytesSent = sentBytes;
                    stats.bytesReceived = receivedBytes;
                }
                                
                // Moves on to the fourth result, which is parsed the same way: column 1 goes into
                // sysTime and column 2 into pgaMemoryMax.
                stmt.getMoreResults();
                rs = stmt.getResultSet();
                                
                if (rs.next())
                {
                    long cpuTime = -1;
                    long totalTime = -1;
                     
                    String cpu = rs.getString(1);
                    String total = rs.getString(2);
                    
                    String values[] = cpu.split("\\(|\\)");
                    String tvalues[] = total.split("\\(|\\)");
                    
                    if (values.length > 1)
                    {
                        try
                        {
                            cpuTime = Long.parseLong(values[1]);
                        }
                        catch (Exception e) {}
                    }

                    if (tvalues.length > 1)
                    {
                        try
                        {
                            totalTime = Long.parseLong(tvalues[1]);
                        }
                        catch (Exception e) {}
                    }
                    
                    stats.sysTime = cpuTime;
                    stats.pgaMemoryMax = totalTime;
                }
            }
            catch (SQLException ex)
            {
                ErrorLog.log(ex);
            }
            finally
            {
                // Only the last rs is closed here, because getMoreResults closed the earlier ones.
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }  
        }
        
        return stats;
    }
    
}
