/*
 * Leaf node for one table or view column, holding the owning catalog, schema and table alongside
 * the column's raw name and a separate display label. The label, such as ID (INTEGER), is shown in
 * the tree, while the raw name is what getObject hands to the column descriptor.
 */
package com.torsalor.datastudio.schematree.generic;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

public final class GenColumnNode extends BaseTreeNode {

	public ConnectionProfile context;
	public Connection _conn;
	public String _database;
	public String _schema;
	public String _tableName;

	/**
	 * getObject builds a column descriptor only when this is true; otherwise it returns null.
	 */
	public boolean table = false;
	private String _name = null;
	private String _displayName = null;

	public GenColumnNode(ConnectionProfile context, Connection conn,
			String database, String schema, String tableName, String colName,
			String displayName, boolean table) {
		super(colName, "TREE_CONN_COLUMN", "TREE_CONN_COLUMN");

		this.context = context;
		this._conn = conn;
		this._database = database;
		this._schema = schema;
		this._tableName = tableName;

		this._name = colName;
		this._displayName = displayName;
		this.table = table;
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

	public String getTableName() {
		return _tableName;
	}

	public String getObjectName() {
		return _name;
	}

	@Override
	public String toString() {
		return _displayName;
	}

	public boolean isTable() {
		return this.table;
	}

	@Override
	public Object getObject() {
		if (this.table) {
			// The catalog, stored here as _database, becomes the first part of the table
			// descriptor.
			TableInfo2 tableInfo = new TableInfo2(_database, _schema, _tableName);
			return DbObjectInfo2.createColumn(true, "TABLE_COLUMN", tableInfo, _name, context, _conn);
		}
		return null;
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

}
