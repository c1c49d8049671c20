/*
 * Folder of the database users that are not groups. getQuery reads names from sysuserlist, and
 * mapRow turns each name into a user node with this folder's connection and database.
 * createTableModel fetches the list again through UserListLoader for the grid, using only the
 * profile and connection. The popup is the folder-level user management menu.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SqlStatementUtil;
import app.ui.UserListLoader;
import app.ui.UserListTableModel;

public class SyAnyUsersNode extends SchemaFolderList
{
	private String _database;

	public SyAnyUsersNode(ConnectionProfile pConnProps, Connection pSqlConnection, String pDatabase)
	{
		super(SchemaStrings.users, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", pConnProps, pSqlConnection, pDatabase);
		
		_database = pDatabase;
	}
	
	@Override
	public String toString()
	{
		return SchemaStrings.users;
	}
	
	@Override
	public String getQuery()
	{
		String sql = "";
		
		sql += "select name ";
		sql += "from sysuserlist ";
		// user_group = 'N' keeps individual users and leaves groups out.
		sql += "where user_group = 'N' ";
		sql += "order by name";
		
		return sql;
	}
	
	@Override
	public BaseTreeNode mapRow(ResultSet row)
	{
		String oName = null;
		
		try
		{
			oName = SqlStatementUtil.trimNullBytes(row.getString(1));
		}
		catch (Exception e)
		{
			// Unlike the table folders, no connection filter is applied, so every readable name
			// becomes a node.
			oName = null;
		}
	
		if (oName == null)
			return null;
		else
			return new SyAnyUserNode(connProps, sqlConnection, _database, oName);
	}

	@Override
	public TableModel createTableModel()
	{
		ArrayList users = null;
		
		// _database is not passed, so the list depends only on the profile and connection.
		users = UserListLoader.listUsers(connProps, sqlConnection);
		return new UserListTableModel(users);	
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l)
	{
		return initPopupManageFolderMenus.buildUserMenu(l, Menus.USER, true, DbaToolsDatabase.NONE);
	}
}
