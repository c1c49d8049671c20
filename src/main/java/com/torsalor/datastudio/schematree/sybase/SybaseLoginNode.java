/*
 * Tree node for one server login, built by SybaseLoginsNode.mapRow from a syslogins name. It keeps
 * the profile, JDBC connection and name, exposes them through getters, wraps the login as a
 * ServerUser for getObject, and builds the login popup menu; it supplies no table model.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;
import app.ui.ServerUser;

/**
 * SybaseLoginNode
 */
public class SybaseLoginNode extends BaseTreeNode
{
	public final ConnectionProfile environment;
	private Connection _conn;
	private String _name = "";

	/**
	 * SybaseLoginNode
	 * 
	 * @param connectionProfile
	 * @param sqlConnection
	 * @param name
	 */
	public SybaseLoginNode(ConnectionProfile connectionProfile, Connection sqlConnection, String name)
	{
		super(name, "TREE_CONN_LOGINS", "TREE_CONN_LOGINS");
		this.environment = connectionProfile;
		_conn = sqlConnection;
		_name = name;
		setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}

	public ConnectionProfile getEnvironment() {
		return environment;
	}

	public Connection getConnection() {
		return _conn;
	}

	public String getObjectName() {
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
		// The login is wrapped with the profile and connection under the LOGIN kind, so callers
		// receive the ServerObjectNode wrapper rather than the raw ServerUser.
		ServerUser au = new ServerUser(_name);
		return ServerObjectNode.wrapObject(environment, _conn, true, "LOGIN", au);
	}

	@Override
	public TableModel createTableModel()
	{
		return null;
	}

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener)
    {
        // This uses the per-item manage menu; the folder node uses initPopupManageFolderMenus with
        // the same arguments.
        return initPopupManageMenus.buildUserMenu(listener, Menus.LOGIN, true, DbaToolsDatabase.SYBASE);
    }
}
