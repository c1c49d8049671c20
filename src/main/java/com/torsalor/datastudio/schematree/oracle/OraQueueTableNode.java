/*
 * Represents one Oracle queue table as a leaf node, holding its name, owning schema and
 * connection, with no grid view since createTableModel returns null.
 */
package com.torsalor.datastudio.schematree.oracle;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class OraQueueTableNode extends BaseTreeNode {

    public final ConnectionProfile context;

    private Connection _conn = null;
    private String _name = null;
    private String _schema = null;

    public OraQueueTableNode(ConnectionProfile context, Connection conn, String name, String schema) {
        super(name, "TREE_CONN_QUEUETABLE", "TREE_CONN_QUEUETABLE");
        this.context = context;
        _conn = conn;
        _name = name;
        _schema = schema;
    }

    @Override
    public String toString() {
        // The label comes from the profile's getSchemaDisplayName for schema and name, not from
        // the name alone.
        return context.getSchemaDisplayName(_schema, _name);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

}
