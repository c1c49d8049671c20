/*
 * Lists the queue tables owned by one schema under a folder. getQuery selects from the prefixed
 * _QUEUE_TABLES view, mapRow keeps the names that pass the profile's filter and makes an
 * OraQueueTableNode for each, and createTableModel builds the grid separately through
 * QueueTableQuery.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.QueueTableQuery;
import app.ui.QueueTablesModel;

public final class OraQueueTablesNode extends SchemaFolderList {

    public static final String NAME = SchemaStrings.queueTables;

    private String _schema;

    public OraQueueTablesNode(ConnectionProfile context, Connection conn, String schema) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
        _schema = schema;
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    public String getQuery() {
        // Column 1, the queue table name, is what mapRow reads; TYPE is selected but not read
        // there. Quotes in the schema are doubled, and with no ORDER BY the row order is whatever
        // the database returns.
        return "SELECT QUEUE_TABLE, TYPE FROM " + getPrefix() + "_QUEUE_TABLES WHERE OWNER = '" + String.valueOf(_schema).replace("'", "''") + "'";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String value = null;
        try {
            value = (String) rs.getObject(1);
        } catch (Exception exc) {
            value = null;
        }

        if (value == null)
            return null;
        // The child takes the name before the schema, the reverse of the order in the filter call.
        if (connProps.isFilteredIn(NAME, _schema, value))
            return new OraQueueTableNode(connProps, sqlConnection, value, _schema);
        return null;
    }

    @Override
    public TableModel createTableModel() {
        ArrayList list = null;
        list = QueueTableQuery.queryQueueTables(connProps, sqlConnection, _database, _schema);
        TableModel model = new QueueTablesModel(list);
        return model;
    }

}
