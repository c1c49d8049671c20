/*
 * Folder node for server logins. getQuery reads login names from master.dbo.syslogins in name
 * order, mapRow makes a SybaseLoginNode for each name, createTableModel loads a user list for a
 * LoginsTableModel, and createPopupMenu builds the folder-level login menu.
 */
package com.torsalor.datastudio.schematree.sybase;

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

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.LoginsTableModel;
import app.ui.UserListLoader;

/**
 * SybaseLoginsNode
 */
public class SybaseLoginsNode extends SchemaFolderList
{
	/**
	 * SybaseLoginsNode
	 * 
	 * @param connectionProfile
	 * @param sqlConnection
	 */
	public SybaseLoginsNode(ConnectionProfile connectionProfile, Connection sqlConnection)
	{
		super(SchemaStrings.logins, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connectionProfile, sqlConnection, "");
		setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}
	
	@Override
	public String toString()
	{
		return SchemaStrings.logins;
	}

	@Override
	public String getQuery()
	{
		return "select name from master.dbo.syslogins order by name";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String loginName = null;
		try
		{
			loginName = (String) rs.getObject(1); // rs index is 1 based
		}
		catch (Exception ex)
		{
			loginName = null;
		}
		if (loginName == null)
			return null;
		// A null name or a failed read returns null instead of a node; children share the folder's
		// profile and connection.
		return new SybaseLoginNode(connProps, _conn, loginName);
	}

	@Override
	public TableModel createTableModel()
	{
		ArrayList al = null;
		// The table view comes from UserListLoader rather than from getQuery's rows, so the two
		// can differ in content.
		al = UserListLoader.listUsers(connProps, sqlConnection);
		return new LoginsTableModel(al);
	}

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener)
    {
        return initPopupManageFolderMenus.buildUserMenu(listener, Menus.LOGIN, true, DbaToolsDatabase.SYBASE);
    }

}
