/*
 * Represents one constraint of a Sybase table as a leaf of the schema tree. It records the
 * constraint name together with the owning table's database, schema and name. getObject turns
 * these into a CONSTRAINT descriptor, and the node has no table view.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ConstraintInfo;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

public final class SybaseConstraintNode extends BaseTreeNode {
	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _database = "";
	private String _schema = "";
	private String _name = "";
	private String _tableName;
	private String tableSchema;
	private String databaseName;

	public SybaseConstraintNode(
			ConnectionProfile context,
			Connection conn,
			String database,
			String schema,
			String name,
			String tableName) {
		super(name, "TREE_CONN_CONSTRAINT", "TREE_CONN_CONSTRAINT");
		this.context = context;
		_conn = conn;
		_database = database;
		_schema = schema;
		_name = name;
		_tableName = tableName;
		// tableSchema and databaseName are copies of schema and database taken here, and getObject
		// reads these copies when naming the table.
		tableSchema = schema;
		databaseName = database;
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

	public String getObjectName() {
		return _name;
	}

	public String getTableName() {
		return _tableName;
	}

	public String getTableSchema() {
		return tableSchema;
	}

	@Override
	public String toString() {
		return _name;
	}

	@Override
	public Object getObject() {
		// A new ConstraintInfo is built on each call, and its table field is set to a new
		// TableInfo2 so the descriptor carries the table the constraint belongs to.
		ConstraintInfo ci = new ConstraintInfo(_name, 0, "");
		ci.table = new TableInfo2(databaseName, tableSchema, _tableName);
		return DbObjectInfo2.create(true, "CONSTRAINT", ci, context, _conn);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

}
