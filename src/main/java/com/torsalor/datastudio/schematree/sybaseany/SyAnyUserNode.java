/*
 * Tree node for one database user, labelled with the user name and carrying its connection for
 * actions on it. getObject wraps a ServerUser with that name as a USER object through
 * ServerObjectNode. The popup is the manage user menu with no DBA tools, and the node has no table
 * model.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;
import app.ui.ServerUser;

public class SyAnyUserNode extends BaseTreeNode
{
	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _name = null;
	private String _database = null;
	
	public SyAnyUserNode(ConnectionProfile pConnProps, Connection pSqlConnection, String pDatabase, String pName)
	{
		super(pName, "TREE_CONN_USERS", "TREE_CONN_USERS");
	
		context = pConnProps;
		_conn = pSqlConnection;
		_name = pName;
		_database = pDatabase;
	}
		
	public ConnectionProfile getContext()
	{
		return context;
	}
	
	public Connection getConnection()
	{
		return _conn;
	}
	
	public String getDatabase()
	{
		// Returns an empty string, not the stored database; getSchema does the same.
		return "";
	}
	
	public String getSchema()
	{
		return "";
	}
	
	public String getObjectName()
	{
		return _name;
	}	
	
	@Override
	public String toString()
	{
		return _name;
	}
		
	@Override
	public Object getObject()
	{
		ServerUser user = new ServerUser(_name);
				
		// The USER object holds only the name, plus the profile and connection passed alongside
		// it.
		return ServerObjectNode.wrapObject(context, _conn, true, "USER", user);
	}
	
	@Override
	public TableModel createTableModel()
	{		
		return null;
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l)
	{
		return initPopupManageMenus.buildUserMenu(l, Menus.USER, true, DbaToolsDatabase.NONE);
	}
}
