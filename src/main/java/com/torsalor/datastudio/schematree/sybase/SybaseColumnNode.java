/*
 * Represents one column of a Sybase object as a leaf of the schema tree. It keeps the raw column
 * name for getObjectName and a display text that includes the type for toString. getObject yields
 * a column descriptor only when the node was built with tableFlag set, and the node uses the
 * column menu with no table view.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

public final class SybaseColumnNode extends BaseTreeNode {
	public final ConnectionProfile context;
	public Connection _conn;
	public String _database;
	public String _schema;
	public String _tableName;
	/**
	 * When set, getObject builds a TABLE_COLUMN descriptor; when clear, getObject returns null.
	 */
	private boolean tableFlag = false;
	private String _name = "";
	private String _displayName = "";

	public SybaseColumnNode(
			ConnectionProfile context,
			Connection conn,
			String database,
			String schema,
			String tableName,
			String name,
			String displayName,
			boolean tableFlag) {
		// The base label is the raw name while toString returns the display name, so the two can
		// differ.
		super(name, "TREE_CONN_COLUMN", "TREE_CONN_COLUMN");
		this.context = context;
		_conn = conn;
		_database = database;
		_schema = schema;
		_tableName = tableName;
		_name = name;
		_displayName = displayName;
		this.tableFlag = tableFlag;
		setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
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
		return tableFlag;
	}

	@Override
	public Object getObject() {
		// The descriptor pairs the column name with a new TableInfo2 for database, schema and
		// table, built fresh on each call.
		if (tableFlag)
			return DbObjectInfo2.createColumn(
					true,
					"TABLE_COLUMN",
					new TableInfo2(_database, _schema, _tableName),
					_name,
					context,
					_conn);
		else
			return null;
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener frame) {
		return initPopupSchemaMenus.buildColumnMenu(frame, true, true, DbaToolsDatabase.SYBASE);
	}

}
