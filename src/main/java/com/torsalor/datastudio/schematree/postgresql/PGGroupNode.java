/*
 * Leaf tree node for one group name, built by the groups folders when their version check does not
 * pass. On each call, getObject wraps the name in a new ServerRole of kind ROLE with the profile
 * and connection. toString and getObjectName both return that name.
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

public class PGGroupNode extends BaseTreeNode
{
    public final ConnectionProfile session;
    private Connection _conn;
    private String _name, _schema, _database;

    public PGGroupNode(ConnectionProfile session, Connection conn, String database, String schema, String roleName)
    {
        super(roleName, "TREE_CONN_ROLES", "TREE_CONN_ROLES");
        this.session = session;
        _name = roleName;
        _schema = schema;
        // Database and schema are stored only for the accessors; the groups folders pass empty
        // strings for both.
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
        // Differs from PGGroup73Node's menu only in the second boolean, true here, so the two
        // group node types offer different role menus.
        return initPopupManageMenus.buildRoleMenu(handler, SchemaStrings.group, false, true, false, DbaToolsDatabase.NONE);
    }
}
