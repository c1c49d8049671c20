/*
 * Leaf tree node that shows a database by name with the disabled-database icon key. It keeps only
 * the profile and the name; the connection argument is not kept, and no table model is built.
 */
package com.torsalor.datastudio.schematree.postgresql;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class PGDatabaseDisabledNode
extends BaseTreeNode {

	public final ConnectionProfile context;
	private String _database;

	public PGDatabaseDisabledNode(
			final ConnectionProfile context,
			final Connection conn,
			final String database) {
		super(database, "TREE_CONN_DATABASEDISABLED", "TREE_CONN_DATABASEDISABLED");
		this.context = context;
		_database = database;
	}

	@Override
	public String toString() {
		return _database;
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

}
