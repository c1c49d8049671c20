package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

/**
 * Leaf for one server role. It has no table view, and its popup is the shared role menu built for
 * Sybase.
 */
public class SybaseServerRoleNode extends BaseTreeNode
{
	private Connection _conn;
	public final ConnectionProfile context;
	private String _name = "";

	public SybaseServerRoleNode(ConnectionProfile ctx, Connection c, String name)
	{
		// The role name is the label, the toString value and the object name.
		super(name, "TREE_CONN_SERVERROLES", "TREE_CONN_SERVERROLES");

		this.context = ctx;
		_conn = c;
		_name = name;

		// Set DbaTools Database Type
		this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}
	/**
	 *  Gets the context attribute of the ServerRoleNode object
	 *
	 * @return    The context value
	 */
	public ConnectionProfile getContext()
	{
			return context;
	}
	/**
	 *  Gets the connection attribute of the SybaseServerRoleNode object
	 *
	 * @return    The connection value
	 */
	public Connection getConnection()
	{
			return _conn;
	}
	/**
	 *  Gets the objectName attribute of the SybaseServerRoleNode object
	 *
	 * @return    The objectName value
	 */
	public String getObjectName()
	{
			return _name;
	}

	public String toString()
	{
			return _name;
	}

	public javax.swing.table.TableModel createTableModel()
	{
			return null;
	}

	public javax.swing.JPopupMenu createPopupMenu(FrameActionListener sg)
	{
		// The boolean flags choose which role menu entries buildRoleMenu includes.
		return initPopupManageMenus.buildRoleMenu(sg, Menus.SERVER_ROLE, false, true, true, DbaToolsDatabase.SYBASE);
	}
}
