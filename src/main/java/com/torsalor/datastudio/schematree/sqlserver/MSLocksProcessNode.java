/*
 * Folder node listing each SQL Server process that currently holds a lock. getQuery joins lock
 * rows to sysprocesses for login, host and status, and mapRow turns each row into an
 * MSLockProcessNode labelled with that information. createTableModel loads the table view through
 * LockObjectQuery.listLockProcesses.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.LockObjectQuery;
import app.ui.LocksProcessTableModel;

public final class MSLocksProcessNode
  extends SchemaFolderList
{
  private Connection _conn = null;
  public final ConnectionProfile serverInfo;
  
  public MSLocksProcessNode(ConnectionProfile serverInfo, Connection conn)
  {
    super( SchemaStrings.locksProcessId, "TREE_CONN_LOCKPROCESSFOLDER", "TREE_CONN_LOCKPROCESSFOLDER", serverInfo, conn, "");
    this.serverInfo = serverInfo;
    _conn = conn;
    
    setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.locksProcessId;
  }
  
  @Override
  public String getQuery()
  {
    // The joins to spt_values keep only locks whose type, status and mode have named entries, the
    // same lookups the per-process lock batch uses. distinct with order by spid gives one row per
    // process, in ascending id.
    return "select distinct req_spid As spid, s.loginame, s.hostname, s.status from master.dbo.syslockinfo, master.dbo.spt_values v, master.dbo.spt_values x, master.dbo.spt_values u, master.dbo.sysprocesses s where master.dbo.syslockinfo.rsc_type = v.number and v.type = 'LR' and master.dbo.syslockinfo.req_status = x.number and x.type = 'LS' and master.dbo.syslockinfo.req_mode + 1 = u.number and u.type = 'L' and master.dbo.syslockinfo.req_spid = s.spid order by spid";
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet _rs)
  {
    int _processID = -1;
    String _sLoginName = null;
    String _sHost = null;
    String _sStatus = null;
    

    // trim throws when login, host or status is NULL; the catch then resets the id to -1, so that
    // process is skipped.
    try
    {
      _processID = _rs.getInt(1);
      _sLoginName = _rs.getString(2).trim();
      _sHost = _rs.getString(3).trim();
      _sStatus = _rs.getString(4).trim();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      _processID = -1;
      _sLoginName = null;
      _sHost = null;
      _sStatus = null;
    }
    
    if (_processID == -1) {
      return null;
    }
    // For spid 57, login appuser, host HOST1 and status sleeping, the label reads 57 - appuser
    // (HOST1) - sleeping.
    return new MSLockProcessNode(serverInfo, _conn, _processID, _processID + " - " + _sLoginName + " (" + _sHost + ") - " + _sStatus);
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList _al = LockObjectQuery.listLockProcesses(serverInfo, _conn);
    
    return new LocksProcessTableModel(_al);
  }
}
