/*
 * Leaf tree node for one PostgreSQL aggregate, made by PGAggregatesNode.mapRow. It keeps the
 * profile, connection, database and name, and uses the name as its label. It supplies no table
 * model.
 */
package com.torsalor.datastudio.schematree.postgresql;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class PGAggregateNode
extends BaseTreeNode {

	public final ConnectionProfile context;
	private Connection _conn;
	private String _database;
	private String _name;

	public PGAggregateNode(
			final ConnectionProfile context,
			final Connection conn,
			final String database,
			final String name) {
		super(name, "TREE_CONN_AGGREGATE", "TREE_CONN_AGGREGATE");
		this.context = context;
		_database = database;
		_name = name;
		_conn = conn;
	}

	@Override
	public String toString() {
		return _name;
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

}
