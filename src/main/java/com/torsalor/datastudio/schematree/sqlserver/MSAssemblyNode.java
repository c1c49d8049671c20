/*
 * A leaf node for one assembly. It holds the profile, connection, database, schema and name it was
 * given and exposes them through getters. Its label is the name, and it offers no table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class MSAssemblyNode extends BaseTreeNode {

	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _name = null;
	private String _database = null;
	private String _schema = null;

	public MSAssemblyNode(ConnectionProfile ctx, Connection conn, String database,
				 String schema, String name) {
        // The base node gets the schema argument while toString returns the name; MSAssembliesNode
        // passes the same value for both.
        super(schema, "TREE_CONN_SCHEMA", "TREE_CONN_SCHEMA");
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
	 * Null means no table view for a single assembly.
	 */
	public TableModel createTableModel() {
		return null;
	}
}
