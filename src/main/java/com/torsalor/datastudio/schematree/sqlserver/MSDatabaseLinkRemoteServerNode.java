/*
 * Leaf tree node for one SQL Server remote server, identified only by its name. getObject wraps a
 * ServerConnection2 for that name as a REMOTE_SERVER object together with the node's profile and
 * connection, createPopupMenu returns the remote-server menu, and the node has no table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerConnection2;
import app.ui.ServerObjectNode;

public class MSDatabaseLinkRemoteServerNode
    extends BaseTreeNode
{
    public final ConnectionProfile context;

    private Connection _conn = null;

    private String _name = null;

    public MSDatabaseLinkRemoteServerNode(ConnectionProfile cp, Connection conn, String name)
    {
        super(name, "TREE_CONN_DBLINK", "TREE_CONN_DBLINK");

        this.context = cp;
        this._conn = conn;
        this._name = name;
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
     * Read from the connection profile, not stored on the node, so it is whatever database the
     * profile names.
     */
    public String getDatabase()
    {
        return context.getDatabase();
    }

    public String getObjectName()
    {
        return _name;
    }

    @Override
    public String toString()
    {
        return this._name;
    }

    @Override
    public Object getObject()
    {
        // The name is the only identity passed along; the same name is the node's label through
        // toString.
        ServerConnection2 so = new ServerConnection2(this._name);
        return ServerObjectNode.wrapObject(this.context, this._conn, true,
            "REMOTE_SERVER", so);
    }

    @Override
    public TableModel createTableModel()
    {
        // Returns null, so the node shows no table of its own.
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener al)
    {
        // Uses the remote-server menu built for SQL Server, with the Menus.REMOTE_SERVER key and
        // true passed as given.
        return initPopupManageMenus.buildRemoteServerMenu(al, Menus.REMOTE_SERVER, true,
            DbaToolsDatabase.SQLSERVER);
    }

}
