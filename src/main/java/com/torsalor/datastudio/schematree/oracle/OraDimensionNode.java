/*
 * A leaf node for one Oracle dimension, holding the connection, schema and name that
 * OraDimensionsNode read from the dimensions view. Its label comes from the connection profile's
 * schema display name, and it supplies no table model.
 */
package com.torsalor.datastudio.schematree.oracle;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.BaseTreeNode;

public final class OraDimensionNode
    extends BaseTreeNode
{
    public final ConnectionProfile connectionSpec;
    
    private Connection _conn;
    private String _name;
    private String _schema;

    public OraDimensionNode(final ConnectionProfile connSpec,
        final Connection conn, final String schema, final String name)
    {
        super(name, "TREE_CONN_DIMENSION", "TREE_CONN_DIMENSION");
        _conn = null;
        _name = null;
        _schema = null;

        connectionSpec = connSpec;

        _conn = conn;
        _name = name;
        _schema = schema;
    }

    public ConnectionProfile getConnectionSpec() { return(connectionSpec); }

    public Connection getConnection() { return(_conn); }

    /**
     * The database comes from the profile, because this node stores none of its own.
     */
    public String getDatabase() { return(connectionSpec.getDatabase()); }

    public String getSchema() { return(_schema); }

    public String getObjectName() { return(_name); }
    
    @Override
    public String toString() { return(connectionSpec.getSchemaDisplayName(_schema, _name)); }

    @Override
    public TableModel createTableModel() { return(null); }
}
