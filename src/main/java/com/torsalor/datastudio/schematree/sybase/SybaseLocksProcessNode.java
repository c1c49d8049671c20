/*
 * Folder node that lists each process currently holding locks. getQuery joins
 * master.dbo.syslockinfo to three master.dbo.spt_values lookups and to master.dbo.sysprocesses,
 * and mapRow turns each distinct spid row into a SybaseLockProcessNode, which then lists that
 * process's locks over the shared connection.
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
 * SybaseLocksProcessNode
 */
public final class SybaseLocksProcessNode extends ResultsetTreeList
{
	public final ConnectionProfile environment;
	private Connection _conn = null;

	/**
	 * SybaseLocksProcessNode
	 * 
	 * @param connectionProfile
	 * @param sqlConnection
	 */
	public SybaseLocksProcessNode(ConnectionProfile connectionProfile, Connection sqlConnection)
	{
		super(SchemaStrings.locksProcessId, "TREE_CONN_LOCKPROCESSFOLDER", "TREE_CONN_LOCKPROCESSFOLDER", connectionProfile, sqlConnection);
		this.environment = connectionProfile;
		this._conn = sqlConnection;
		setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}

	@Override
	public String toString()
	{
		return SchemaStrings.locksProcessId;
	}

	@Override
	public String getQuery()
	{
		String query = "";
        // Lock rows appear only when their type, status and mode codes each have an spt_values
        // entry and their spid has a sysprocesses row. Distinct collapses a process's many locks
        // into one row per spid, login, host and status.
        query += "select distinct req_spid As spid, s.loginame, s.hostname, s.status from master.dbo.syslockinfo, master.dbo.spt_values v, master.dbo.spt_values x, master.dbo.spt_values u, master.dbo.sysprocesses s where master.dbo.syslockinfo.rsc_type = v.number and v.type = 'LR' and master.dbo.syslockinfo.req_status = x.number and x.type = 'LS' and master.dbo.syslockinfo.req_mode + 1 = u.number and u.type = 'L' and master.dbo.syslockinfo.req_spid = s.spid order by spid";
		
		return query;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		int spid = -1;
		String loginname = null;
		String hostname = null;
		String status = null;
		try
		{
			spid = rs.getInt(1);
			loginname = (String) rs.getObject(2);
			hostname = (String) rs.getObject(3);
			status = (String) rs.getObject(4);
			loginname = loginname.trim();
			hostname = hostname.trim();
			status = status.trim();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			spid = -1;
			loginname = null;
			hostname = null;
			status = null;
		}
		if (spid == -1)
			return null;
		// Label example: spid 57, login L, host H and status S give "57 - L (H) - S"; a null
		// column fails at trim and the row is dropped.
		return new SybaseLockProcessNode(environment, _conn, spid, spid + " - " + loginname + " (" + hostname + ") - " + status);
	}

	@Override
	public TableModel createTableModel()
	{
		return null;
	}
}
