/*
 * Folder node for one locked object, whose children are the processes holding or requesting locks
 * on it. getQuery sends a single T-SQL batch that copies the server's lock table into a
 * session-specific temp table, fills in object and index names, and returns the rows whose object
 * matches this node's name. mapRow turns each row into an MSLockForProcessNode. createTableModel
 * loads its grid through LockObjectQuery instead of reusing the tree query.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.LockObjectQuery;
import app.ui.LockProcessTableModel;

public final class MSLockObjectNode extends SchemaFolderList
{
	private String _name = "";
	private int lockType;

	public final ConnectionProfile context;

	public MSLockObjectNode(ConnectionProfile context, Connection conn, int lockType, String name)
	{
		// The object name serves as the node key.
		super(name, "TREE_CONN_LOCKSOBJECTS", "TREE_CONN_LOCKSOBJECTS", context, conn, "");
		this.context = context;
		this.lockType = lockType;
		_name = name;

		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString()
	{
		return _name;
	}
	
	@Override
	public String getQuery()
	{
		// The snapshot is read uncommitted and waits at most 5000 ms for a lock. The temp table
		// name ends in the session's spid, so concurrent sessions get separate tables, and a table
		// left from an earlier run in the same session is dropped first. A cursor over each
		// distinct database, object and index id with DBID above 0 fills in table, owner and index
		// names. Object then becomes the database name for ObjID 0, or Database.Owner.Table
		// otherwise (e.g. Sales.dbo.Orders), so _name must use that form to match.
		String sqlText = 
"set transaction isolation level read uncommitted " + 
"set quoted_identifier on " + 
"set nocount on " + 
"set lock_timeout 5000 " + 
"declare @stmt as nvarchar(4000) " + 
"declare @id as int " + 
"declare @locktab as sysname " + 
"declare @locktb2 as sysname " + 
"set @id = @@spid " + 
"set @locktab = N'##aqualockinfo' + rtrim(convert(nvarchar(5), @id)) " + 
"set @locktb2 = N'tempdb..##aqualockinfo' + rtrim(convert(nvarchar(5), @id)) " + 
"if (object_id(@locktb2) is not null) " + 
"exec(N'drop table ' + @locktab) " + 
"set @stmt = " + 
"N'select " + 
"[Process ID]    = l.req_spid, " + 
"[DBID]          = l.rsc_dbid, " + 
"[Database]      = db_name(l.rsc_dbid), " + 
"[ObjID]         = l.rsc_objid, " + 
"[Object]        = convert(nvarchar(386), ''''), " + 
"[Table]         = convert(sysname, ''''), " + 
"[ObjOwner]      = convert(sysname, ''''), " + 
"[IdxID]         = l.rsc_indid, " + 
"[Index]         = convert(sysname, ''''), " + 
"[Lock Type]     = (select substring (v.name, 1, 4) from master.dbo.spt_values v where l.rsc_type = v.number and v.type = ''LR''), " + 
"[Mode]          = (select substring (u.name, 1, 8) from master.dbo.spt_values u where l.req_mode + 1 = u.number and u.type = ''L''), " + 
"[Status]        = (select substring (x.name, 1, 5) from master.dbo.spt_values x where l.req_status = x.number and x.type = ''LS''), " + 
"[Owner]         = (select substring (o.name, 1, 8) from master.dbo.spt_values o where l.req_ownertype = o.number and o.type = ''LO''), " + 
"[Resource]      = substring (rsc_text, 1, 16) " + 
"into ' + @locktab + ' " + 
"from master.dbo.syslockinfo l with (NOLOCK) " + 
"order by l.req_spid' " + 
"exec (@stmt) " + 
"set @stmt = N'create index ' + @locktab + '_spid on ' + @locktab + '([Process ID])' " + 
"exec (@stmt) " + 
"set @stmt = N'create index ' + @locktab + '_object on ' + @locktab + '([Object])' " + 
"exec (@stmt) " + 
"set transaction isolation level read committed " + 
"declare @lckdb sysname " + 
"declare @lckobjid integer " + 
"declare @lckobj sysname " + 
"declare @lckindid smallint " + 
"declare @lckind sysname " + 
"set @stmt = 'declare c1 cursor for select distinct [Database], [ObjID], [IdxID] from ' + @locktab + ' where [DBID] > 0 FOR READ ONLY' " + 
"exec (@stmt) " + 
"open  c1 " + 
"fetch c1 into @lckdb, @lckobjid, @lckindid " + 
"while @@fetch_status >= 0 " + 
"begin " + 
"if (@lckobjid > 0) " + 
"begin " + 
"select @stmt =" + 
"'update ' + @locktab + ' set [Table] = name, [ObjOwner] = user_name(uid) from ' + quotename(@lckdb, '[') + " + 
"'.[dbo].[sysobjects] where id = ' + convert(nvarchar(10), @lckobjid) + ' and [Database] = ''' + @lckdb + " + 
"''' and [ObjID] = ' + convert(nvarchar(10), @lckobjid) " + 
"exec (@stmt) " + 
"select @stmt =" + 
"'update ' + @locktab + ' set [Index] = name from ' + quotename(@lckdb, '[') + " + 
"'.[dbo].[sysindexes] where id = ' + convert(nvarchar(10), @lckobjid) " + 
" + ' and indid = ' + convert(nvarchar(10), @lckindid) + ' and [Database] = ''' + @lckdb + " + 
"''' and [IdxID] = ' + convert(nvarchar(10), @lckindid) " + 
"exec (@stmt) " + 
"end " + 
"fetch c1 into @lckdb, @lckobjid, @lckindid " + 
"end " + 
"deallocate c1 " + 
"set @stmt = 'update ' + @locktab + ' set [Object] = [Database] where [ObjID] = 0' " + 
"exec (@stmt) " + 
"set @stmt = 'update ' + @locktab + ' set [Object] = rtrim([Database]) + ''.'' + rtrim([ObjOwner]) + ''.'' + rtrim([Table]) where [ObjID] > 0' " + 
"exec (@stmt) " + 
"set @stmt = 'select l.[Process ID], l.DBID, l.ObjID, l.Object, l.[Lock Type], l.Mode, " + 
"l.Resource, s.loginame, s.hostname, s.status from ' + @locktab + ' l, master.dbo.sysprocesses s " + 
"where l.[Process ID] = s.spid and Object = ''" +
// the name sits in a literal inside the dynamic statement, so each quote is doubled twice
String.valueOf(_name).replace("'", "''''") + "'' order by [Process ID]' " + 
"exec (@stmt) ";

		return sqlText;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String id = null;
		int pid = -1;
		String database = null;
		String lockType = "";
		String mode = "";
		String resource = "";
		String loginName = "";
		String hostName = "";
		String application = "";
		String status = "";
		
		// In the query's select list, columns 5 to 9 hold lock type, mode, resource, login and
		// host, and column 10 is the process status. Any null among them makes trim throw, which
		// resets pid to -1 so the row is skipped.
		try
		{
			pid = rs.getInt(1);
			lockType = rs.getString(5);
			lockType = lockType.trim();
			mode = rs.getString(6);
			mode = mode.trim();
			resource = rs.getString(7).trim();
			loginName = rs.getString(8).trim();
			hostName = rs.getString(9).trim();
			application = rs.getString(10).trim();

			// The child key joins pid and resource, e.g. 57 and 1:123 give 57.1:123.
			id = pid + "." + resource;
		}
		catch (Exception e) {
			pid = -1;
			loginName = null;
		}

		if (pid == -1 )
		{
			return null;
		}

		// For example, pid 57, login app, type TAB and mode IS give the label 57 - app (TAB - IS).
		return new MSLockForProcessNode(this.context, id, pid + " - " + loginName + " (" + lockType + " - " + mode + ")");
	}

	@Override
	public TableModel createTableModel()
	{
		// Only the object name is passed; the three trailing filters are left null.
		ArrayList list = LockObjectQuery.listLocks(context, _conn, _name, null, null, null);
		return new LockProcessTableModel(list);
	}
}
