/*
 * Leaf tree node for one named constraint on a table, made by PGConstraintsNode.mapRow. It keeps
 * database, schema, table and constraint name for its getters. getObject wraps them into a
 * CONSTRAINT descriptor. That descriptor is a ConstraintInfo holding the name, whose table field
 * points to a TableInfo2 for catalog, schema and table. It is passed to DbObjectInfo2.create with
 * the profile and connection.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ConstraintInfo;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

public final class PGConstraintNode
extends BaseTreeNode {

	public ConnectionProfile context;
	private Connection _conn;
	private String _database = "";
	private String _schema = "";
	private String _name = "";
	private String _type = "";
	private String _tableName;
	private String tableSchema;
	private String catalogName;

	public PGConstraintNode(
			final ConnectionProfile context,
			final Connection conn,
			final String database,
			final String schema,
			final String name,
			final String tableName,
			final String type) {
		super(name, "TREE_CONN_CONSTRAINT", "TREE_CONN_CONSTRAINT");
		this.context = context;
		_database = database;
		_conn = conn;
		_schema = schema;
		_name = name;
		_type = type;
		_tableName = tableName;
		// The table's schema and catalog are copied from the constraint's own schema and database.
		// getObject builds the table reference from these copies.
		tableSchema = schema;
		catalogName = database;
	}

	public ConnectionProfile getContext() { return context; }
	public Connection getConnection() { return _conn; }
	public String getDatabase() { return _database; }
	public String getSchema() { return _schema; }
	public String getObjectName() { return _name; }
	public String getTableName() { return _tableName; }
	public String getTableSchema() { return tableSchema; }

	@Override
	public String toString() {
		return _name;
	}

	@Override
	public Object getObject() {
		ConstraintInfo entry;
		TableInfo2 table;
		// Each call builds a new ConstraintInfo. Besides the name it gets the fixed arguments 0
		// and an empty string, and its table is set before DbObjectInfo2.create is called.
		entry = new ConstraintInfo(_name, 0, "");
		table = new TableInfo2(catalogName, tableSchema, _tableName);
		entry.table = table;
		Object data;
		data = DbObjectInfo2.create(true, "CONSTRAINT", entry, context, _conn);
		return data;
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(final FrameActionListener listener) {
		return initPopupSchemaMenus.buildConstraintMenu(
				listener, DbaToolsDatabase.NONE);
    }

}
