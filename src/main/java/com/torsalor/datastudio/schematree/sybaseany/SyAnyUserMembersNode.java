/*
 * Folder of the members of one group, read from sysgroups by group name. getQuery matches the
 * group given at construction, and mapRow makes a leaf member node from each member name.
 * createTableModel loads the members separately through RoleMemberQuery2 for the grid.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.RoleMemberQuery2;
import app.ui.SyAnyUserMembersTableModel;
import app.ui.SqlStatementUtil;

final
public class SyAnyUserMembersNode extends SchemaFolderList
{
	private String _database;
	private String groupName;

	public SyAnyUserMembersNode(ConnectionProfile pConnProps, Connection pSqlConnection, String pDatabase, String pGroup)
	{
		super(SchemaStrings.userMembers, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", pConnProps, pSqlConnection, pDatabase);
		
		_database = pDatabase;
		groupName = pGroup;
	}
	
	@Override
	public String toString()
	{
		return SchemaStrings.userMembers;
	}
	
	@Override
	public String getQuery()
	{
		String sql = "";
		
		sql += "select member_name, group_name ";
		sql += "from sysgroups ";
		// String.valueOf turns a null group into the text null. Quotes are doubled, so a group
		// named a'b is matched as 'a''b'.
		sql += "where group_name = '" + String.valueOf(groupName).replace("'", "''") + "'";
					
		return sql;
	}
	
	@Override
	public BaseTreeNode mapRow(ResultSet row)
	{
		String oName = null;
		
		try
		{
			// Column 1 is member_name; group_name is selected but not read.
			oName = SqlStatementUtil.trimNullBytes(row.getString(1));
		}
		catch (Exception e)
		{
			// A failed read gives null instead of a node. No connection filter is applied to
			// members.
			oName = null;
		}
		
		if (oName == null)
			return null;
		else
			return new SyAnyUserMemberNode(connProps, oName);
	}

	@Override
	public TableModel createTableModel()
	{
		ArrayList users = null;
		
		users = RoleMemberQuery2.loadRoleMembers(connProps, sqlConnection, _database, groupName);
		return new SyAnyUserMembersTableModel(users);
	}	
}
