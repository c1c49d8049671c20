/*
 * A leaf tree node holding one name returned by the domains folder, together with the profile,
 * connection, database and schema it was created with. It adds no children and offers no table
 * view, and its accessors return the constructor arguments.
 */
package com.torsalor.datastudio.schematree.postgresql;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class PGDomainNode extends BaseTreeNode
{
    public final ConnectionProfile session;
    private Connection _conn;
    private String _name, _schema, _database;

    public PGDomainNode(ConnectionProfile session, Connection conn, String database, String schema, String roleName)
    {
        // The name is used both as the node label and as the value of getObjectName and toString.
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
    public TableModel createTableModel()
    {
        return null;
    }
}
