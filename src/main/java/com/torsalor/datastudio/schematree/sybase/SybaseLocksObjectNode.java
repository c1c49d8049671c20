/*
 * Folder node that lists every currently locked object. getQuery builds a T-SQL batch that
 * snapshots all server locks into a global temp table named after the session's spid, resolves
 * database, owner, table and index names with a cursor, composes an Object label for each row, and
 * returns the distinct DBID, ObjID and Object rows. mapRow hands each row to a
 * SybaseLockObjectNode, whose own batch filters on that same Object text, and passes it the shared
 * connection.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ResultsetTreeList;

/**
 * SybaseLocksObjectNode
 */
public final class SybaseLocksObjectNode extends ResultsetTreeList
{
	public final ConnectionProfile environment;
	/**
	 * Kept so that each child SybaseLockObjectNode receives the same JDBC connection.
	 */
	private Connection _conn = null;

	/**
	 * SybaseLocksObjectNode
	 * 
	 * @param connectionProfile
	 * @param sqlConnection
	 */
	public SybaseLocksObjectNode(ConnectionProfile connectionProfile, Connection sqlConnection)
	{
		super(SchemaStrings.locksObject, "TREE_CONN_LOCKOBJECTFOLDER", "TREE_CONN_LOCKOBJECTFOLDER", connectionProfile, sqlConnection);
		this.environment = connectionProfile;
		_conn = sqlConnection;
		setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}

	@Override
	public String toString()
	{
		return SchemaStrings.locksObject;
	}

	@Override
	public String getQuery()
	{
		String query = "";
		// The spid suffix keeps concurrent sessions from sharing the global temp table; an old
		// copy for the same spid is dropped so select into can recreate it. Read uncommitted and a
		// 5000 ms lock timeout limit how long the snapshot can block.
		query += "set transaction isolation level read uncommitted set quoted_identifier on set nocount on set lock_timeout 5000 declare @stmt as nvarchar(4000) declare @id as int declare @locktab as sysname declare @locktb2 as sysname set @id = @@spid set @locktab = N'##aqualockinfo' + rtrim(convert(nvarchar(5), @id)) set @locktb2 = N'tempdb..##aqualockinfo' + rtrim(convert(nvarchar(5), @id)) if (object_id(@locktb2) is not null) exec(N'drop table ' + @locktab) ";
	    // The name columns start as empty strings and are filled in later. The lock type, mode,
	    // status and owner texts come from master.dbo.spt_values by type code, with the mode code
	    // offset by one.
	    query += "set @stmt = N'select [Process ID]    = l.req_spid, [DBID]          = l.rsc_dbid, [Database]      = db_name(l.rsc_dbid), [ObjID]         = l.rsc_objid, [Object]        = convert(nvarchar(386), ''''), [Table]         = convert(sysname, ''''), [ObjOwner]      = convert(sysname, ''''), [IdxID]         = l.rsc_indid, [Index]         = convert(sysname, ''''), [Lock Type]     = (select substring (v.name, 1, 4) from master.dbo.spt_values v where l.rsc_type = v.number and v.type = ''LR''), [Mode]          = (select substring (u.name, 1, 8) from master.dbo.spt_values u where l.req_mode + 1 = u.number and u.type = ''L''), [Status]        = (select substring (x.name, 1, 5) from master.dbo.spt_values x where l.req_status = x.number and x.type = ''LS''), [Owner]         = (select substring (o.name, 1, 8) from master.dbo.spt_values o where l.req_ownertype = o.number and o.type = ''LO''), [Resource]      = substring (rsc_text, 1, 16) into ' + @locktab + ' from master.dbo.syslockinfo l with (NOLOCK) order by l.req_spid' "
	       + "exec (@stmt) ";
	    query += "set @stmt = N'create index ' + @locktab + '_spid on ' + @locktab + '([Process ID])' "
	       + "exec (@stmt) ";
	    // The Object index matches the column the child nodes filter on.
	    query += "set @stmt = N'create index ' + @locktab + '_object on ' + @locktab + '([Object])' "
	       + "exec (@stmt) ";
	    query += "set transaction isolation level read committed ";
	    query += "declare @lckdb sysname ";
	    query += "declare @lckobjid integer ";
	    query += "declare @lckobj sysname ";
	    query += "declare @lckindid smallint ";
	    query += "declare @lckind sysname ";
	    // The cursor source is dynamic, so it is declared through exec; distinct avoids repeating
	    // lookups for identical database, object and index triples.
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
	    // select out the distinct locked objects
	    query += "set @stmt = 'select distinct DBID, ObjID, Object from ' + @locktab  ";
	    query += "exec (@stmt) ";
		
		return query;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		// dbid -1 marks a failed read, and the method then returns null for that row.
		int dbid = -1;
		int objid = -1;
		String object = null;

		try
		{
			dbid = rs.getInt(1);
			objid = rs.getInt(2);
			object = (String) rs.getObject(3);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			dbid = -1;
			object = null;
		}
		if (dbid == -1)
			return null;
		// The child filters its own query on the object text, not on objid.
		return new SybaseLockObjectNode(environment, _conn, objid, object);
	}

	@Override
	public TableModel createTableModel()
	{
		return null;
	}
}
