/*
 * Represents one SQL Server synonym as a leaf in the schema tree, holding the connection,
 * database, schema and name it was created with. toString shows a schema-qualified label, and
 * getObject wraps the same identity in a DbObjectInfo2 for other code to use; no table view is
 * offered.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.SynonymInfo;

public final class MSSynonymNode extends BaseTreeNode {
	public final ConnectionProfile context;
	private Connection _conn;
	private String _name;
	private String _database;
	private String _schema;

	public MSSynonymNode(ConnectionProfile context, Connection conn,
			String database, String schema, String name) {
		super(name, "TREE_CONN_SYNONYM", "TREE_CONN_SYNONYM");
		this._conn = null;
		this._name = null;
		this._database = null;
		this._schema = null;
		this.context = context;
		_conn = conn;
		_name = name;
		_database = database;
		_schema = schema;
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
		return _schema;
	}

	public String getObjectName() {
		return _name;
	}

	@Override
	public String toString() {
		// formatDisplayName may return null; the label then falls back to schema.name, e.g.
		// dbo.MySyn.
		String qualName = context.formatDisplayName(_schema, _name, true);
		if (qualName == null)
			qualName = _schema + "." + _name;
		return qualName;
	}

	@Override
	public Object getObject() {
		// Only database, schema and name identify the synonym here; the remaining SynonymInfo
		// arguments are empty strings and 0.
		SynonymInfo md = new SynonymInfo(_database, _schema, _name, "", "", "",
				0);
		DbObjectInfo2 sql = DbObjectInfo2.create(true, "SYNONYM", md, context,
				_conn);
		return sql;
	}

	@Override
	public TableModel createTableModel() {
		// Null means this node supplies no table model.
		return null;
	}

}
