/*
 * Lists database users, without groups, as one folder. getQuery selects the names, mapRow turns
 * each into a SyIQUserNode that shares the folder's profile, connection and database, and
 * createTableModel loads the list separately through UserListLoader for the table view.
 * createPopupMenu supplies the user folder menu.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.UserListLoader;
import app.ui.SqlStatementUtil;
import app.ui.BaseTreeNode;
import app.ui.UserListTableModel;

public class SyIQUsersNode extends SchemaFolderList 
{
	private String _database = null;

	public SyIQUsersNode(ConnectionProfile p_context, Connection p_conn, String strTempDatabase) {
		super(SchemaStrings.users, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", p_context, p_conn, strTempDatabase);
		_database = strTempDatabase;
	}

	@Override
	public String toString()
	{
		return SchemaStrings.users;
	}

	@Override
	public String getQuery()
	{
		// users only, groups excluded
		return "select name from sysuserlist where user_group = 'N' order by name";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rsNew)
	{
		// Only column 1 is read; a read failure or a null name yields null, and no profile filter
		// is applied, so every returned user becomes a node.
		String strName = null;
		try {
			strName = rsNew.getString(1);
			strName = SqlStatementUtil.trimNullBytes(strName);
		}catch(Exception ex) {
			strName = null;
		}

		if(strName == null)
			return null;

		return new SyIQUserNode(connProps, sqlConnection, _database, strName);
	}

	@Override
	public TableModel createTableModel()
	{
		// UserListLoader gets only the profile and connection, not the database name.
		ArrayList al =UserListLoader.listUsers(connProps, sqlConnection);
		return new UserListTableModel(al);
	}

	@Override
    public JPopupMenu createPopupMenu(FrameActionListener aal)
    {
		return initPopupManageFolderMenus.buildUserMenu(aal, Menus.USER, true, DbaToolsDatabase.NONE);
    }
}
