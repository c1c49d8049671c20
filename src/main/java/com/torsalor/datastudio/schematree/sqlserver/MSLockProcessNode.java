/*
 * Tree node for one SQL Server process that holds locks; its children are the locks that process
 * owns. The parent locks-by-process folder builds it with the process id and a display label. The
 * folder machinery runs getQuery on the connection and turns each result row into a child through
 * mapRow. createTableModel fetches the same process's locks separately through LockObjectQuery for
 * the table view, so the tree and the table get their data by different paths.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.LockObjectQuery;
import app.ui.MSLocksObjectModel;

public final class MSLockProcessNode
  extends SchemaFolderList
{
  /**
   * Display label from the parent, such as 57 - appuser (HOST1) - sleeping, and returned by
   * toString.
   */
  private String _name;
  /**
   * Server process id (spid) whose locks are listed; it is spliced into the SQL text of getQuery
   * and passed to createTableModel.
   */
  private int processId;
  public final ConnectionProfile serverInfo;
  
  public MSLockProcessNode(ConnectionProfile serverInfo, Connection conn, int _pid, String _nm)
  {
    super( _nm, "TREE_CONN_LOCKSPROCESS", "TREE_CONN_LOCKSPROCESS", serverInfo, conn, "");
    this.serverInfo = serverInfo;
    processId = _pid;
    _name = _nm;
    setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
  }
  
  @Override
  public String toString()
  {
    return _name;
  }
  
  // Collects lock info into a per-session temp table, then lists the locks held by this process
  @Override
  public String getQuery()
  {
    String _s = "";
    
    // The batch runs on the server. It names a global temp table after the caller's own @@spid, so
    // concurrent sessions do not collide, and drops any leftover copy. It then copies syslockinfo
    // into that table, taking readable lock type, mode, status and owner from spt_values. A cursor
    // fills table and index names per database. [Object] becomes the database name for ObjID 0 or
    // db.owner.table otherwise, and the last select keeps only this process's rows. processId is
    // concatenated as an int, so 57 yields where [Process ID] = 57.
    _s = "set transaction isolation level read uncommitted set quoted_identifier on set nocount on set lock_timeout 5000 declare @stmt as nvarchar(4000) declare @id as int declare @locktab as sysname declare @locktb2 as sysname set @id = @@spid set @locktab = N'##aqualockinfo' + rtrim(convert(nvarchar(5), @id)) set @locktb2 = N'tempdb..##aqualockinfo' + rtrim(convert(nvarchar(5), @id)) if (object_id(@locktb2) is not null) exec(N'drop table ' + @locktab) set @stmt = N'select [Process ID]    = l.req_spid, [DBID]          = l.rsc_dbid, [Database]      = db_name(l.rsc_dbid), [ObjID]         = l.rsc_objid, [Object]        = convert(nvarchar(386), ''''), [Table]         = convert(sysname, ''''), [ObjOwner]      = convert(sysname, ''''), [IdxID]         = l.rsc_indid, [Index]         = convert(sysname, ''''), [Lock Type]     = (select substring (v.name, 1, 4) from master.dbo.spt_values v where l.rsc_type = v.number and v.type = ''LR''), [Mode]          = (select substring (u.name, 1, 8) from master.dbo.spt_values u where l.req_mode + 1 = u.number and u.type = ''L''), [Status]        = (select substring (x.name, 1, 5) from master.dbo.spt_values x where l.req_status = x.number and x.type = ''LS''), [Owner]         = (select substring (o.name, 1, 8) from master.dbo.spt_values o where l.req_ownertype = o.number and o.type = ''LO''), [Resource]      = substring (rsc_text, 1, 16) into ' + @locktab + ' from master.dbo.syslockinfo l with (NOLOCK) order by l.req_spid' exec (@stmt) set @stmt = N'create index ' + @locktab + '_spid on ' + @locktab + '([Process ID])' exec (@stmt) set @stmt = N'create index ' + @locktab + '_object on ' + @locktab + '([Object])' exec (@stmt) set transaction isolation level read committed declare @lckdb sysname declare @lckobjid integer declare @lckobj sysname declare @lckindid smallint declare @lckind sysname set @stmt = 'declare c1 cursor for select distinct [Database], [ObjID], [IdxID] from ' + @locktab + ' where [DBID] > 0 FOR READ ONLY' exec (@stmt) open  c1 fetch c1 into @lckdb, @lckobjid, @lckindid while @@fetch_status >= 0 begin if (@lckobjid > 0) begin select @stmt ='update ' + @locktab + ' set [Table] = name, [ObjOwner] = user_name(uid) from ' + quotename(@lckdb, '[') + '.[dbo].[sysobjects] where id = ' + convert(nvarchar(10), @lckobjid) + ' and [Database] = ''' + @lckdb + ''' and [ObjID] = ' + convert(nvarchar(10), @lckobjid) exec (@stmt) select @stmt ='update ' + @locktab + ' set [Index] = name from ' + quotename(@lckdb, '[') + '.[dbo].[sysindexes] where id = ' + convert(nvarchar(10), @lckobjid)  + ' and indid = ' + convert(nvarchar(10), @lckindid) + ' and [Database] = ''' + @lckdb + ''' and [IdxID] = ' + convert(nvarchar(10), @lckindid) exec (@stmt) end fetch c1 into @lckdb, @lckobjid, @lckindid end deallocate c1 set @stmt = 'update ' + @locktab + ' set [Object] = [Database] where [ObjID] = 0' exec (@stmt) set @stmt = 'update ' + @locktab + ' set [Object] = rtrim([Database]) + ''.'' + rtrim([ObjOwner]) + ''.'' + rtrim([Table]) where [ObjID] > 0' exec (@stmt) set @stmt = 'select DBID, ObjID, Object, [Lock Type], Mode from ' + @locktab + ' where [Process ID] = " + processId + " order by Object' " + "exec (@stmt) ";
    
    return _s;
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet _rs)
  {
    String _sdbName = "";
    String _stbName = "";
    String _slckMode = "";
    String _slckType = "";
    

    // Columns 3 to 5 are Object, Lock Type and Mode from the final select; any read failure makes
    // the row yield no child.
    try
    {
      _stbName = _rs.getString(3);
      _slckType = _rs.getString(4);
      _slckMode = _rs.getString(5);
    }
    catch (Exception ex)
    {
      _stbName = null;
    }
    if (_stbName == null) {
      return null;
    }
    // Id and label both combine object, type and mode: sales.dbo.orders, TAB and IX give the id
    // sales.dbo.ordersTABIX and the label sales.dbo.orders (TAB - IX).
    return new MSLockForObjectNode(serverInfo, _stbName + _slckType + _slckMode, _stbName + " (" + _slckType + " - " + _slckMode + ")");
  }
  
  @Override
  public TableModel createTableModel()
  {
    // The id is handed over as a BigDecimal, and the returned list of lock rows feeds
    // MSLocksObjectModel.
    ArrayList _al = LockObjectQuery.listLockObjectsForProcess(serverInfo, _conn, new BigDecimal(processId));
    return new MSLocksObjectModel(_al);
  }
}
