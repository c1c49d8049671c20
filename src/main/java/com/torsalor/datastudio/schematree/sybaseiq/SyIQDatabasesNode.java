/*
 * Folder node labelled with the databases string. It holds a single child for the database it was
 * constructed with. Its table view lists databases by querying through the profile and connection.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DatabaseInfoQuery;
import app.ui.SyIQDatabasesTableModel;

public final class SyIQDatabasesNode extends CachedListNode {
    public final ConnectionProfile context;
    private Connection _conn;
    private String _database;

    public SyIQDatabasesNode(final ConnectionProfile connectionProfile, final Connection connection,
                             final String database) {
        super(SchemaStrings.databases, "TREE_CONN_DATABASES", "TREE_CONN_DATABASES");
        this._conn = null;
        this._database = null;
        this.context = connectionProfile;
        this._database = database;
        this._conn = connection;
    }

    @Override
    public String toString() {
        return SchemaStrings.databases;
    }

    /**
     * At most one child is added, and only when the profile's isSchemaIncluded accepts the
     * database name; otherwise the folder stays empty.
     */
    @Override
    public void populate(final ArrayList children) {
        if (this.context.isSchemaIncluded(this._database)) {
            children.add(new SyIQDatabaseNode(this.context, this._conn, this._database));
        }
    }

    /**
     * The list is fetched anew through DatabaseInfoQuery on every call; nothing is cached here.
     */
    @Override
    public TableModel createTableModel() {
        ArrayList databases = null;
        databases = DatabaseInfoQuery.listDatabases(context, _conn);
        return new SyIQDatabasesTableModel(databases);
    }
}
