/*
 * Leaf node for one database user, keyed and labelled by the user name. getObject wraps a
 * ServerUser through ServerObjectNode as a USER object, unlike the table and view nodes, which go
 * through DbObjectInfo2, and createPopupMenu gives the user management menu.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.ServerObjectNode;
import app.ui.FrameActionListener;
import app.ui.ServerUser;
import app.ui.BaseTreeNode;

public class SyIQUserNode extends BaseTreeNode
{
    public final ConnectionProfile context;
    private Connection _conn = null;
    private String _name = null;
    private String _database = null;

    public SyIQUserNode(ConnectionProfile p_context, Connection p_conn, String strTempDatabase, String strName) {
        super(strName, "TREE_CONN_USERS", "TREE_CONN_USERS");
		this.context = p_context;
        _conn = p_conn;
        _name = strName;
        _database = strTempDatabase;
    }

	public ConnectionProfile getContext()
    {
        return context;
    }

	public Connection getConnection()
    {
        return _conn;
    }

	/**
	 * Returns an empty string whatever database was given at construction; getSchema likewise
	 * returns an empty string.
	 */
	public String getDatabase()
    {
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
        // The wrapped object carries only the user name, with the profile and connection passed
        // alongside.
        ServerUser su = new ServerUser(_name);
        return ServerObjectNode.wrapObject(context, _conn, true, "USER", su);
    }

    @Override
    public TableModel createTableModel()
    {
        // A user node has no table view, so null is returned.
        return null;
    }

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener aal)
    {
        return initPopupManageMenus.buildUserMenu(aal, Menus.USER, true, DbaToolsDatabase.NONE);
    }
}
