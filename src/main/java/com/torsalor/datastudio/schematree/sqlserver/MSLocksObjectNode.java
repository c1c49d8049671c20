/*
 * Folder node listing every object locked on the SQL Server instance, across all processes.
 * getQuery returns a T-SQL batch that collects lock details into a temp table and selects each
 * distinct database id, object id and object name. mapRow turns each row into an MSLockObjectNode
 * that shares this node's profile and connection. createTableModel instead asks
 * LockObjectQuery.listLockObjects for the rows shown in the table view.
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
import app.ui.MSLocksObjectModel;

public final class MSLocksObjectNode extends SchemaFolderList
{
  /**
   * Connection kept by this node and handed to every child and to the table query.
   */
  private Connection _conn = null;
  public final ConnectionProfile serverInfo;
  
  public MSLocksObjectNode(ConnectionProfile serverInfo, Connection conn)
  {
    super( SchemaStrings.locksObject, "TREE_CONN_LOCKOBJECTFOLDER", "TREE_CONN_LOCKOBJECTFOLDER", serverInfo, conn, "");
    this.serverInfo = serverInfo;
    _conn = conn;
    
    setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.locksObject;
  }
  
  // Collects lock info into a per-session temp table, then lists the distinct locked objects
  @Override
  public String getQuery()
  {
    String _s = "";
    
    // Same collection batch as the per-process lock node. A global temp table named after the
    // caller's @@spid is rebuilt from syslockinfo, and a cursor fills object and index names per
    // database. [Object] ends as the database name for ObjID 0, or db.owner.table for ObjID above
    // 0. The final select has no process filter and uses distinct, so an object locked by three
    // sessions, or in several modes, still gives one row.
    _s = "set transaction isolation level read uncommitted set quoted_identifier on set nocount on set lock_timeout 5000 declare @stmt as nvarchar(4000) declare @id as int declare @locktab as sysname declare @locktb2 as sysname set @id = @@spid set @locktab = N'##aqualockinfo' + rtrim(convert(nvarchar(5), @id)) set @locktb2 = N'tempdb..##aqualockinfo' + rtrim(convert(nvarchar(5), @id)) if (object_id(@locktb2) is not null) exec(N'drop table ' + @locktab) set @stmt = N'select [Process ID]    = l.req_spid, [DBID]          = l.rsc_dbid, [Database]      = db_name(l.rsc_dbid), [ObjID]         = l.rsc_objid, [Object]        = convert(nvarchar(386), ''''), [Table]         = convert(sysname, ''''), [ObjOwner]      = convert(sysname, ''''), [IdxID]         = l.rsc_indid, [Index]         = convert(sysname, ''''), [Lock Type]     = (select substring (v.name, 1, 4) from master.dbo.spt_values v where l.rsc_type = v.number and v.type = ''LR''), [Mode]          = (select substring (u.name, 1, 8) from master.dbo.spt_values u where l.req_mode + 1 = u.number and u.type = ''L''), [Status]        = (select substring (x.name, 1, 5) from master.dbo.spt_values x where l.req_status = x.number and x.type = ''LS''), [Owner]         = (select substring (o.name, 1, 8) from master.dbo.spt_values o where l.req_ownertype = o.number and o.type = ''LO''), [Resource]      = substring (rsc_text, 1, 16) into ' + @locktab + ' from master.dbo.syslockinfo l with (NOLOCK) order by l.req_spid' exec (@stmt) set @stmt = N'create index ' + @locktab + '_spid on ' + @locktab + '([Process ID])' exec (@stmt) set @stmt = N'create index ' + @locktab + '_object on ' + @locktab + '([Object])' exec (@stmt) set transaction isolation level read committed declare @lckdb sysname declare @lckobjid integer declare @lckobj sysname declare @lckindid smallint declare @lckind sysname set @stmt = 'declare c1 cursor for select distinct [Database], [ObjID], [IdxID] from ' + @locktab + ' where [DBID] > 0 FOR READ ONLY' exec (@stmt) open  c1 fetch c1 into @lckdb, @lckobjid, @lckindid while @@fetch_status >= 0 begin if (@lckobjid > 0) begin select @stmt ='update ' + @locktab + ' set [Table] = name, [ObjOwner] = user_name(uid) from ' + quotename(@lckdb, '[') + '.[dbo].[sysobjects] where id = ' + convert(nvarchar(10), @lckobjid) + ' and [Database] = ''' + @lckdb + ''' and [ObjID] = ' + convert(nvarchar(10), @lckobjid) exec (@stmt) select @stmt ='update ' + @locktab + ' set [Index] = name from ' + quotename(@lckdb, '[') + '.[dbo].[sysindexes] where id = ' + convert(nvarchar(10), @lckobjid)  + ' and indid = ' + convert(nvarchar(10), @lckindid) + ' and [Database] = ''' + @lckdb + ''' and [IdxID] = ' + convert(nvarchar(10), @lckindid) exec (@stmt) end fetch c1 into @lckdb, @lckobjid, @lckindid end deallocate c1 set @stmt = 'update ' + @locktab + ' set [Object] = [Database] where [ObjID] = 0' exec (@stmt) set @stmt = 'update ' + @locktab + ' set [Object] = rtrim([Database]) + ''.'' + rtrim([ObjOwner]) + ''.'' + rtrim([Table]) where [ObjID] > 0' exec (@stmt) set @stmt = 'select distinct DBID, ObjID, Object from ' + @locktab  exec (@stmt) ";
    
    return _s;
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet _rs)
  {
    int _idbId = -1;
    int _iobjId = -1;
    String _sobjName = null;
    
    // -1 marks a failed row. getInt returns 0 for SQL NULL, so a row with a null DBID is not
    // filtered out and still produces a child.
    try
    {
      _idbId = _rs.getInt(1);
      _iobjId = _rs.getInt(2);
      _sobjName = _rs.getString(3);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      _idbId = -1;
      _sobjName = null;
    }
    
    if (_idbId == -1) {
      return null;
    }
    // Only the object id and name reach the child; the database id serves solely as the success
    // check.
    return new MSLockObjectNode(serverInfo, _conn, _iobjId, _sobjName);
  }
  
  @Override
  public TableModel createTableModel()
  {
    // The table view reloads lock objects through LockObjectQuery rather than reusing the tree
    // rows.
    ArrayList _al_objs = LockObjectQuery.listLockObjects(serverInfo, _conn);
    
    return new MSLocksObjectModel(_al_objs);
  }
}
