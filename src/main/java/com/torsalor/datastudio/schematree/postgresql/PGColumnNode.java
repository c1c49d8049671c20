/*
 * Leaf tree node for one table column, made by PGColumnsNode.mapRow when the profile fails its
 * isPostgresVersion(4, VERSION_7_3) check. It keeps the database, schema, table and column name
 * for its getters and shows a label built by the caller. When tableFlag is set, it hands out a
 * column descriptor built from that location. Its popup menu differs from PGColumn73Node's only in
 * the third buildColumnMenu argument, which is false here.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

public final class PGColumnNode
extends BaseTreeNode {

	public ConnectionProfile context;
	public Connection _conn;
	public String _database;
	public String _schema;
	public String _tableName;
	private String _name;
	private String _displayName;
	private boolean tableFlag = false;

	public PGColumnNode(
			final ConnectionProfile context,
			final Connection conn,
			final String database,
			final String schema,
			final String table,
			final String fieldName,
			final String displayName,
			final boolean tableFlag) {
		super(fieldName, "TREE_CONN_COLUMN", "TREE_CONN_COLUMN");
		this.context = context;
		_conn = conn;
		_database = database;
		_schema = schema;
		_tableName = table;
		_name = fieldName;
		_displayName = displayName;
		this.tableFlag = tableFlag;
	}

	public ConnectionProfile getContext() { return context; }
	public Connection getConnection() { return _conn; }
	public String getDatabase() { return _database; }
	public String getSchema() { return _schema; }
	public String getTableName() { return _tableName; }
	public String getObjectName() { return _name; }

	@Override
	public String toString() {
		// The caller builds the label as the column name followed by the type in parentheses,
		// while getObjectName returns the bare column name.
		return _displayName;
	}

	public boolean isTable() { return tableFlag; }

	@Override
	public Object getObject() {
		// When tableFlag is false no descriptor is built and null is returned. When it is true,
		// each call builds a new TABLE_COLUMN descriptor from a fresh TableInfo2 for database,
		// schema and table.
		if (tableFlag) {
			Object entry;
			TableInfo2 table;
			table = new TableInfo2(_database, _schema, _tableName);
			entry = DbObjectInfo2.createColumn(true, "TABLE_COLUMN", table, _name, context, _conn);
			return entry;
		}  else {
			return null;
		}
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(final FrameActionListener listener) {
		return initPopupSchemaMenus.buildColumnMenu(
				listener, true, false,
				DbaToolsDatabase.NONE);
    }

}
