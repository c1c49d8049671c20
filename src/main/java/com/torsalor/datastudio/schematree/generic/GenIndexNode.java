/*
 * Leaf node for one index of a table, shown by index name. getObject wraps the catalog, schema,
 * index and table names in an IndexDefinition and passes it to DbObjectInfo2 as an INDEX for
 * detail display.
 */
package com.torsalor.datastudio.schematree.generic;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.IndexDefinition;
import app.ui.DbObjectInfo2;

public final class GenIndexNode extends BaseTreeNode {

	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _catalog = null;
	private String _schema = null;
	private String _name = null;
	private String _tableName = null;

	public GenIndexNode(ConnectionProfile context, Connection conn,
			String catalog, String schema, String name, String tableName) {
		super(name, "TREE_CONN_INDEXES", "TREE_CONN_INDEXES");

		this.context = context;
		this._conn = conn;
		this._catalog = catalog;
		this._schema = schema;
		this._name = name;
		this._tableName = tableName;
	}

	@Override
	public String toString() {
		return _name;
	}

	@Override
	public Object getObject() {
		// The boolean and the two zero arguments are fixed. After construction, the schema is
		// copied into displayName and the table name into _tableName before the descriptor is
		// built.
		IndexDefinition indexDetails = new IndexDefinition(this._catalog, this._schema, this._name, false, 0, 0);

		indexDetails.displayName = this._schema;

		indexDetails._tableName = this._tableName;

		return DbObjectInfo2.create(true, "INDEX", indexDetails, this.context, this._conn);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}
}
