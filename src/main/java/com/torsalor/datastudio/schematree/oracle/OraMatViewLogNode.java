/*
 * Leaf tree node for one materialized view log, made by OraMatViewLogsNode.mapRow from a LOG_TABLE
 * value. Its label is the profile's schema display name for the stored schema and log name, and it
 * supplies no table model.
 */
package com.torsalor.datastudio.schematree.oracle;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class OraMatViewLogNode extends BaseTreeNode
{
    private Connection _conn = null;
    private String _name = null;
    private String _schema = null;
    public final ConnectionProfile context;

    public OraMatViewLogNode(ConnectionProfile _context, Connection conn, String schema, String name)
    {
        super(name, "TREE_CONN_MATERIALIZEDVIEWLOG", "TREE_CONN_MATERIALIZEDVIEWLOG");
        this.context = _context;
        this._conn = conn;
        this._name = name;
        this._schema = schema;
    }

    @Override
    public String toString()
    {
        return context.getSchemaDisplayName(_schema, _name);
    }

    @Override
    public TableModel createTableModel()
    {
        return null;
    }
}
