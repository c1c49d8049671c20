/*
 * Lists the members of one database role under a tree folder. getQueries switches to the database,
 * selects member names from the system tables, then switches back to master. mapRow wraps each
 * non-null name in an MSUserMemberNode, with no name filter applied. createTableModel loads the
 * role's principals through PrincipalQuery2 instead of reusing those rows.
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
import app.ui.PrincipalQuery2;
import app.ui.MSUserMembersTableModel;

public final class MSUserMembersNode extends SchemaFolderList
{
	private String _database;
	private String roleName;

	private String[] commands = new String[3];

	public MSUserMembersNode(ConnectionProfile profile, Connection conn, String database, String roleName)
	{
		super(SchemaStrings.userMembers, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, conn, database);

		_database = database;
		this.roleName = roleName;

		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString()
	{
		return SchemaStrings.userMembers;
	}

	@Override
	public String[] getQueries()
	{
		String cmd = "";
		commands[0] = "USE " + connProps.quoteIdentifier(_database) + "";
		// The match is case-insensitive, so PUBLIC also takes this branch. Here every sysusers row
		// whose status is neither 0 nor 32 is listed, with no membership join. roleName must be
		// non-null.
		if(roleName.equalsIgnoreCase("public"))
		{
			cmd = cmd + "select name from " + "dbo." + "sysusers where (status <> 0) and (status <> 32)";
		}
		else
		{
			// For other roles, sysusers is joined twice, once for the member and once for the
			// role, and rows are kept where the role name matches; quotes in the name are doubled.
			cmd = cmd + "select users.name ";
			cmd = cmd + "from (" + "dbo." + "sysmembers members left join " + "dbo." + "sysusers users on members.memberuid = users.uid) ";
			cmd = cmd + "left join " + "dbo." + "sysusers roles on members.groupuid = roles.uid ";
			cmd = cmd + "where roles.name = N'" + roleName.replace("'", "''") + "' ";
		}

		commands[1] = cmd;
		commands[2] = "USE master";
		return commands;
	}

	// not implemented
	@Override
	public String getQuery()
	{
		return "";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String name = null;
		try
		{
			name = rs.getString(1);
		}
		catch(Exception e)
		{
			name = null;
		}
		// Rows with a null name are skipped.
		if(name == null) return null;
		return new MSUserMemberNode(connProps, name);
	}

	@Override
	public TableModel createTableModel()
	{
		ArrayList prins = null;
		prins = PrincipalQuery2.loadPrincipals(connProps, sqlConnection, _database, roleName);
		return new MSUserMembersTableModel(prins);
	}

}
