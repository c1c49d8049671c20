/*
 * Represents one XML schema collection as a leaf of the SQL Server schema tree. It holds the
 * profile, connection, database, schema and name it was built with and exposes them through
 * getters; it has no table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class MSXMLSchemaCollectionNode extends BaseTreeNode {
	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _database = null;
	private String _schema = null;
	private String _name = null;

	public MSXMLSchemaCollectionNode(
			ConnectionProfile context,
			Connection conn,
			String database,
			String schema,
			String name) {
		// The base label is schema.name, and toString may show the profile's formatted name
		// instead.
		super(schema + "." + name, "TREE_CONN_XML_SCHEMA", "TREE_CONN_XML_SCHEMA");
		this.context = context;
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

	@Override
	public String toString() {
		// Falls back to schema.name when formatDisplayName returns null.
		String dp = context.formatDisplayName(_schema, _name, true);
		if (dp == null)
			return new StringBuilder().append(_schema).append(".").append(_name).toString();
		else
			return dp;
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

}
