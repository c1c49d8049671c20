/*
 * Lists each lock held on one object as a child node. getQuery returns one T-SQL batch that
 * snapshots all server locks into a per-session global temp table, fills in database, owner, table
 * and index names, then selects the rows whose composed Object text equals this node's name,
 * joined to master.dbo.sysprocesses for login, host and status; mapRow makes a
 * SybaseLockForProcessNode from each row. The name comes from the Object column of
 * SybaseLocksObjectNode's query, so both batches must compose that text the same way.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ResultsetTreeList;

public final class SybaseLockObjectNode extends ResultsetTreeList
{
	public final ConnectionProfile environment;
	private int objectId;
	/**
	 * Serves as both the label and the filter value in getQuery, so it must match the composed
	 * Object text, such as database.owner.table or a bare database name.
	 */
	private String _name;
	
	public SybaseLockObjectNode(ConnectionProfile conn, Connection sqlconn, int objectId, String objectName)
	{
		super(objectName, "TREE_CONN_LOCKSOBJECTS", "TREE_CONN_LOCKSOBJECTS", conn, sqlconn);
		this.environment = conn;
		this.objectId = objectId;
		_name = objectName;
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
		// The temp table name is a fixed prefix plus @@spid, so session 57 gets a name ending in
		// 57 and concurrent sessions do not share one. A copy left by an earlier run on the same
		// spid is dropped first so that select into can recreate it. Read uncommitted and a 5000
		// ms lock timeout limit how long the snapshot can block.
		query += "set transaction isolation level read uncommitted set quoted_identifier on set nocount on set lock_timeout 5000 declare @stmt as nvarchar(4000) declare @id as int declare @locktab as sysname declare @locktb2 as sysname set @id = @@spid set @locktab = N'##aqualockinfo' + rtrim(convert(nvarchar(5), @id)) set @locktb2 = N'tempdb..##aqualockinfo' + rtrim(convert(nvarchar(5), @id)) if (object_id(@locktb2) is not null) exec(N'drop table ' + @locktab) ";
	    // Copies master.dbo.syslockinfo with the name columns left blank for later updates. Lock
	    // type, mode, status and owner texts come from master.dbo.spt_values by type code, with
	    // the mode code offset by one, cut to 4, 8, 5 and 8 characters. Exec is needed because the
	    // table name is only known at run time.
	    query += "set @stmt = N'select [Process ID]    = l.req_spid, [DBID]          = l.rsc_dbid, [Database]      = db_name(l.rsc_dbid), [ObjID]         = l.rsc_objid, [Object]        = convert(nvarchar(386), ''''), [Table]         = convert(sysname, ''''), [ObjOwner]      = convert(sysname, ''''), [IdxID]         = l.rsc_indid, [Index]         = convert(sysname, ''''), [Lock Type]     = (select substring (v.name, 1, 4) from master.dbo.spt_values v where l.rsc_type = v.number and v.type = ''LR''), [Mode]          = (select substring (u.name, 1, 8) from master.dbo.spt_values u where l.req_mode + 1 = u.number and u.type = ''L''), [Status]        = (select substring (x.name, 1, 5) from master.dbo.spt_values x where l.req_status = x.number and x.type = ''LS''), [Owner]         = (select substring (o.name, 1, 8) from master.dbo.spt_values o where l.req_ownertype = o.number and o.type = ''LO''), [Resource]      = substring (rsc_text, 1, 16) into ' + @locktab + ' from master.dbo.syslockinfo l with (NOLOCK) order by l.req_spid' "
	       + "exec (@stmt) ";
	    // These indexes support the final where clauses on Process ID and Object.
	    query += "set @stmt = N'create index ' + @locktab + '_spid on ' + @locktab + '([Process ID])' "
	       + "exec (@stmt) ";
	    query += "set @stmt = N'create index ' + @locktab + '_object on ' + @locktab + '([Object])' "
	       + "exec (@stmt) ";
	    query += "set transaction isolation level read committed ";
	    query += "declare @lckdb sysname ";
	    query += "declare @lckobjid integer ";
	    query += "declare @lckobj sysname ";
	    query += "declare @lckindid smallint ";
	    query += "declare @lckind sysname ";
	    // Exec is used because the cursor's source table is dynamic; distinct gives one pass per
	    // database, object and index, and rows with DBID 0 are skipped.
	    query += "set @stmt = 'declare c1 cursor for select distinct [Database], [ObjID], [IdxID] from ' + @locktab + ' where [DBID] > 0 FOR READ ONLY' ";
	    query += "exec (@stmt) ";
	    query += "open  c1 ";
	    query += "fetch c1 into @lckdb, @lckobjid, @lckindid ";
	    query += "while @@fetch_status >= 0 ";
	    query += "begin ";
	    // Only rows with a positive object id get table, owner and index names; ObjID 0 rows are
	    // labeled with the database name after the loop.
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
	    // select out table locks for a specific table;
	    // the name sits in a literal nested inside another literal, so its quotes are doubled twice
	    query += "set @stmt = 'select l.[Process ID], l.DBID, l.ObjID, l.Object, l.[Lock Type], l.Mode, l.Resource, s.loginame, s.hostname, s.status from '"
	       + " + @locktab + ' l, master.dbo.sysprocesses s where l.[Process ID] = s.spid and Object = ''"
		    + (_name == null ? null : _name.replace("'", "''''")) + "'' order by [Process ID]' ";
	    query += "exec (@stmt) ";
		
		return query;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		// -1 marks a failed read; any exception makes the method return null for that row.
		int pid = -1;
		String name = null;
		String locktype = "";
		String lockmode = "";// Lock Type, Mode, Resource, loginame, hostname, status
		String lockresource = "";
		String login = "";
		String host = "";
		String status = "";

		try
		{
			pid = rs.getInt(1);
			// Columns 5 to 10 are all trimmed, so a null in any of them throws and the row is
			// dropped.
			locktype = (String) rs.getObject(5);
			locktype = locktype.trim();
			lockmode = (String) rs.getObject(6);
			lockmode = lockmode.trim();
			lockresource = (String) rs.getObject(7);
			lockresource = lockresource.trim();
			login = (String) rs.getObject(8); // rs index is 1 based
			login = login.trim();
			host = (String) rs.getObject(9);
			host = host.trim();
			status = (String) rs.getObject(10);
			status = status.trim();
			// Key for the child node, e.g. pid 57 and resource R give 57.R.
			name = pid + "." + lockresource;
		}
		catch (Exception ex)
		{
			pid = -1;
			login = null;
		}
		if (pid == -1)
			return null;
		// Display text, e.g. pid 57, login L, type T and mode M give "57 - L (T - M)".
		return new SybaseLockForProcessNode(environment, name, pid + " - " + login + " (" + locktype + " - " + lockmode + ")");
	}

	@Override
	public TableModel createTableModel()
	{
		return null;
	}
}
