/*
 * Leaf tree node for one group name. getObject wraps the name as a ServerRole of kind ROLE
 * together with the profile and connection. The context menu comes from the shared role menu
 * builder with the group label. The database and schema passed in are only stored and returned by
 * the accessors.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;
import app.ui.ServerRole;

public class PGGroup73Node extends BaseTreeNode
{
    public final ConnectionProfile session;
    private Connection _conn;
    private String _name, _schema, _database;

    public PGGroup73Node(ConnectionProfile session, Connection conn, String database, String schema, String roleName)
    {
        super(roleName, "TREE_CONN_ROLES", "TREE_CONN_ROLES");
        this.session = session;
        _name = roleName;
        _schema = schema;
        _database = database;
        _conn = conn;
    }
    public ConnectionProfile getSession()
    {
        return session;
    }
    public Connection getConnection()
    {
        return _conn;
    }
    public String getDatabase()
    {
        return _database;
    }
    public String getSchema()
    {
        return _schema;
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
        ServerRole entry = new ServerRole(_name);
        // A new ServerRole is built on each call, holding only the group name.
        return ServerObjectNode.wrapObject(session, _conn, true, "ROLE", entry);
    }
    @Override
    public TableModel createTableModel()
    {
        return null;
    }
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener handler)
    {
        // The flags false, false, false select this node's menu variant; PGGroupNode passes true
        // as the second flag and is otherwise the same.
        return initPopupManageMenus.buildRoleMenu(handler, SchemaStrings.group, false, false, false, DbaToolsDatabase.NONE);
    }
}
