/*
 * Lists the members of one group as a folder. getQuery selects the member names recorded for the
 * group in sysgroups, mapRow turns each name into a SyIQUserMemberNode, and createTableModel loads
 * the same members separately through RoleMemberQuery2 for the table view. Unlike the table and
 * trigger folders, no profile filter is applied to the rows.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.UserMembersTableModel;
import app.ui.SqlStatementUtil;
import app.ui.BaseTreeNode;
import app.ui.RoleMemberQuery2;

public final class SyIQUserMembersNode extends SchemaFolderList
{
    private String _database = null;
	// group whose members are listed
	private String groupName = null;

	public SyIQUserMembersNode(ConnectionProfile p_context, Connection p_conn, String strTempDatabase, String pGroupName) {
		super(SchemaStrings.userMembers, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", p_context, p_conn, strTempDatabase);
		_database = strTempDatabase;
		groupName = pGroupName;
	}

	@Override
	public String toString()
	{
		return SchemaStrings.userMembers;
	}

	@Override
	public String getQuery()
	{
		// quotes are doubled so the name ends up as an SQL string literal
		return "select member_name, group_name from sysgroups where group_name = '" + String.valueOf(groupName).replace("'", "''") + "'";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rsNew)
	{
		// Only column 1, the member name, is read; a read failure or a null name returns null for
		// the row.
		String strName = null;
		try {
			strName = rsNew.getString(1);
			strName = SqlStatementUtil.trimNullBytes(strName);
		}catch(Exception ex) {
			strName = null;
		}
		if(strName == null)
			return null;

		return new SyIQUserMemberNode(connProps, strName);
	}

	@Override
	public TableModel createTableModel()
	{
        // Loaded by group name and database, independently of getQuery.
        ArrayList al = RoleMemberQuery2.loadRoleMembers(connProps, sqlConnection, _database, groupName);
        return new UserMembersTableModel(al);
	}
}
