/*
 * Lists the locks held by one process as child nodes. getQuery builds the same T-SQL batch as the
 * object view, snapshotting all locks into a per-session global temp table and resolving object
 * names, but its final select keeps only rows whose Process ID equals processId, ordered by
 * Object. mapRow turns each row into a SybaseLockForObjectNode. The pid comes from
 * SybaseLocksProcessNode.mapRow.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ResultsetTreeList;

public final class SybaseLockProcessNode extends ResultsetTreeList
{
	public final ConnectionProfile environment;
	/**
	 * Appended as a bare integer to the final where clause, so no quoting is involved.
	 */
	private int processId;
	private String _name;

	public SybaseLockProcessNode(ConnectionProfile conn, Connection sqlconn, int pid, String processName)
	{
		super(processName, "TREE_CONN_LOCKSPROCESS", "TREE_CONN_LOCKSPROCESS", conn, sqlconn);
		this.environment = conn;
		processId = pid;
		_name = processName;
		setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}

	@Override
	public String toString()
	{
		return _name;
	}

	@Override
	public String getQuery()
	{
		String query = "";
		// Naming the global temp table after @@spid keeps each session's copy separate; a leftover
		// copy for the same spid is dropped before select into recreates it.
		query += "set transaction isolation level read uncommitted set quoted_identifier on set nocount on set lock_timeout 5000 declare @stmt as nvarchar(4000) declare @id as int declare @locktab as sysname declare @locktb2 as sysname set @id = @@spid set @locktab = N'##aqualockinfo' + rtrim(convert(nvarchar(5), @id)) set @locktb2 = N'tempdb..##aqualockinfo' + rtrim(convert(nvarchar(5), @id)) if (object_id(@locktb2) is not null) exec(N'drop table ' + @locktab) ";
	    // Copies master.dbo.syslockinfo with blank name columns and decodes type, mode, status and
	    // owner through master.dbo.spt_values, the mode code offset by one. Exec is needed because
	    // the table name is dynamic.
	    query += "set @stmt = N'select [Process ID]    = l.req_spid, [DBID]          = l.rsc_dbid, [Database]      = db_name(l.rsc_dbid), [ObjID]         = l.rsc_objid, [Object]        = convert(nvarchar(386), ''''), [Table]         = convert(sysname, ''''), [ObjOwner]      = convert(sysname, ''''), [IdxID]         = l.rsc_indid, [Index]         = convert(sysname, ''''), [Lock Type]     = (select substring (v.name, 1, 4) from master.dbo.spt_values v where l.rsc_type = v.number and v.type = ''LR''), [Mode]          = (select substring (u.name, 1, 8) from master.dbo.spt_values u where l.req_mode + 1 = u.number and u.type = ''L''), [Status]        = (select substring (x.name, 1, 5) from master.dbo.spt_values x where l.req_status = x.number and x.type = ''LS''), [Owner]         = (select substring (o.name, 1, 8) from master.dbo.spt_values o where l.req_ownertype = o.number and o.type = ''LO''), [Resource]      = substring (rsc_text, 1, 16) into ' + @locktab + ' from master.dbo.syslockinfo l with (NOLOCK) order by l.req_spid' "
	       + "exec (@stmt) ";
	    query += "set @stmt = N'create index ' + @locktab + '_spid on ' + @locktab + '([Process ID])' "
	       + "exec (@stmt) ";
	    query += "set @stmt = N'create index ' + @locktab + '_object on ' + @locktab + '([Object])' "
	       + "exec (@stmt) ";
	    // The snapshot is read uncommitted, while the name lookups below run at read committed.
	    query += "set transaction isolation level read committed ";
	    query += "declare @lckdb sysname ";
	    query += "declare @lckobjid integer ";
	    query += "declare @lckobj sysname ";
	    query += "declare @lckindid smallint ";
	    query += "declare @lckind sysname ";
	    // Distinct gives one lookup pass per database, object and index; rows with DBID 0 are
	    // skipped.
	    query += "set @stmt = 'declare c1 cursor for select distinct [Database], [ObjID], [IdxID] from ' + @locktab + ' where [DBID] > 0 FOR READ ONLY' ";
	    query += "exec (@stmt) ";
	    query += "open  c1 ";
	    query += "fetch c1 into @lckdb, @lckobjid, @lckindid ";
	    query += "while @@fetch_status >= 0 ";
	    query += "begin ";
	    query += "if (@lckobjid > 0) ";
	    query += "begin ";
	    // update table name
	    query += "select @stmt ='update ' + @locktab + ' set [Table] = name, [ObjOwner] = user_name(uid) from ' + quotename(@lckdb, '[') + '.[dbo].[sysobjects] where id = ' + convert(nvarchar(10), @lckobjid) + ' and [Database] = ''' + @lckdb + ''' and [ObjID] = ' + convert(nvarchar(10), @lckobjid) ";
	    query += "exec (@stmt) ";
	    // update index name
	    query += "select @stmt ='update ' + @locktab + ' set [Index] = name from ' + quotename(@lckdb, '[') + '.[dbo].[sysindexes] where id = ' + convert(nvarchar(10), @lckobjid)  + ' and indid = ' + convert(nvarchar(10), @lckindid) + ' and [Database] = ''' + @lckdb + ''' and [IdxID] = ' + convert(nvarchar(10), @lckindid) ";
	    query += "exec (@stmt) ";
	    query += "end ";
	    query += "fetch c1 into @lckdb, @lckobjid, @lckindid ";
	    query += "end ";
	    query += "deallocate c1 ";
	    // update database name with object id = 0
	    query += "set @stmt = 'update ' + @locktab + ' set [Object] = [Database] where [ObjID] = 0' ";
	    query += "exec (@stmt) ";
	    // update object display
	    query += "set @stmt = 'update ' + @locktab + ' set [Object] = rtrim([Database]) + ''.'' + rtrim([ObjOwner]) + ''.'' + rtrim([Table]) where [ObjID] > 0' ";
	    query += "exec (@stmt) ";
	    // select out table locks for a specific pid
	    query += "set @stmt = 'select DBID, ObjID, Object, [Lock Type], Mode from '"
	       +" + @locktab + ' where [Process ID] = " + processId + " order by Object' ";
	    query += "exec (@stmt) ";
		
		return query;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String name = "";
		String locktype = "";
		String lockmode = "";

		try
		{
			// Columns 3 to 5 are Object, Lock Type and Mode; a failed read or a null Object makes
			// the method return null.
			name = (String) rs.getObject(3); // rs index is 1 based
			locktype = (String) rs.getObject(4);
			lockmode = (String) rs.getObject(5);
		}
		catch (Exception ex)
		{
			name = null;
		}
		if (name == null)
			return null;
		// The key joins the three texts with no separator, e.g. sales.dbo.orders, T and M give
		// sales.dbo.ordersTM; the label is "sales.dbo.orders (T - M)".
		return new SybaseLockForObjectNode(environment, name + locktype + lockmode, name + " (" + locktype + " - " + lockmode + ")");
	}

	@Override
	public TableModel createTableModel()
	{
		return null;
	}
}
