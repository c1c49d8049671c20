/*
 * Folder for the databases of a connection that adds no child nodes, because populate leaves the
 * list unchanged. Its content is only its grid, a databases table model created with null. It
 * stores the profile and connection and, like each node in this package, sets the database
 * property to DB2.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DB2iDatabasesTableModel;

public final class DB2iDatabasesNode extends CachedListNode {

    public final ConnectionProfile connInfo;

    private Connection _conn = null;

    public DB2iDatabasesNode(ConnectionProfile connInfo, Connection conn) {
        super(SchemaStrings.databases, "TREE_CONN_DATABASES", "TREE_CONN_DATABASES");
        this.connInfo = connInfo;
        _conn = conn;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return SchemaStrings.databases;
    }

    @Override
    public void populate(ArrayList list) {
    }

    @Override
    public TableModel createTableModel() {
        return new DB2iDatabasesTableModel(null);
    }
}
