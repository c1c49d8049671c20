/*
 * Represents one SQL Server table in the schema tree and builds its child folders when it is
 * expanded. populate adds columns, indexes, constraints, an optional dependencies folder and
 * triggers for the same database, schema and table. getObject describes the table as a
 * DbObjectInfo2 of kind TABLE, and createPopupMenu supplies the SQL Server table context menu.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

public final class MSTableNode extends CachedListNode {
	public final ConnectionProfile context;
	private Connection _conn;
	private String _database;
	private String schema;
	private String _name;
	/**
	 * Set from the constructor's last argument; the table folders pass the sysobjects id here, and
	 * only -1 drops the dependencies child.
	 */
	private int dependencyMode;

	public MSTableNode(ConnectionProfile context, Connection conn,
			String database, String schema, String name, int dependencyMode) {
		// The superclass gets a plain schema.name label; toString may show the profile's formatted
		// name instead.
		super(schema + "." + name, "TREE_CONN_TABLES", "TREE_CONN_TABLES");
		this._conn = null;
		this._database = null;
		this.schema = null;
		this._name = null;
		this.dependencyMode = 0;
		this.context = context;
		_conn = conn;
		_database = database;
		this.schema = schema;
		_name = name;
		this.dependencyMode = dependencyMode;
		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER); // dbatools
	}

	public ConnectionProfile getContext() {
		return this.context;
	}

	public Connection getConnection() {
		return _conn;
	}

	public String getDatabase() {
		return _database;
	}

	public String getSchema() {
		return schema;
	}

	public String getObjectName() {
		return _name;
	}

	@Override
	public String toString() {
		String qualName = context.formatDisplayName(schema, _name, true);
		// Falls back to schema.name, e.g. dbo.Orders, when formatDisplayName returns null.
		if (qualName == null)
			qualName = schema + "." + _name;
		return qualName;
	}

	@Override
	public void populate(ArrayList children) {
		// Children are added in display order; MSColumnsNode gets true here, where
		// MSSystemViewNode passes false.
		children.add(new MSColumnsNode(context, _conn, _database, schema,
				_name, true));
		children.add(new MSIndexesNode(false, context, _conn, _database, schema, _name));
		// The table name is passed twice to MSConstraintsNode.
		children.add(new MSConstraintsNode(context, _conn, _database, schema, _name, _name));
		if (dependencyMode != -1) {
			children.add(new MSDependanciesNode(context, _conn, _database,
					schema, _name));
		}
		children.add(new MSTriggersNode(false, context, _conn, _database, schema, _name));
	}

	@Override
	public Object getObject() {
		// TableInfo2 is built from database, schema and name only.
		TableInfo2 md = new TableInfo2(_database, schema, _name);
		DbObjectInfo2 sql = DbObjectInfo2.create(true, "TABLE", md, context, _conn);
		return sql;
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		// Table menu for SQL Server with both boolean options set to true.
		return initPopupSchemaMenus.buildTableMenu(sg, true, DbaToolsDatabase.SQLSERVER, true);
	}
}
