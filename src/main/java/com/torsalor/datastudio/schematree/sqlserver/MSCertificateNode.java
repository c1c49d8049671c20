/*
 * A leaf node for one certificate. It stores the profile, connection, database, schema and name
 * passed in and returns them through getters. Its label is the certificate name, and it has no
 * table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class MSCertificateNode extends BaseTreeNode {

    public final ConnectionProfile context;
    private Connection _conn = null;
    private String _name = null;
    private String _database = null;
    private String _schema = null;

    public MSCertificateNode(ConnectionProfile ctx, Connection conn, String database, String schema, String name) {
        // The base node is built from the schema argument but toString returns the name;
        // MSCertificatesNode passes the certificate name for both.
        super(schema, "TREE_CONN_CERTIFICATE", "TREE_CONN_CERTIFICATE");
        context = ctx;
        _conn = conn;
        _database = database;
        _schema = schema;
        _name = name;
        setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getDatabase() {
        return _database;
    }

    public String getSchema() {
        return _schema;
    }

    public String getObjectName() {
        return _name;
    }

    public String toString() {
        return _name;
    }

    /**
     * Null means a single certificate has no table view.
     */
    public TableModel createTableModel() {
        return null;
    }

}
