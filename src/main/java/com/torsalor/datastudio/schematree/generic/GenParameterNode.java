/*
 * Leaf node for one routine parameter, showing a label that GenParametersNode builds as the
 * parameter name followed by its type in parentheses; it offers no table model.
 */
package com.torsalor.datastudio.schematree.generic;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class GenParameterNode extends BaseTreeNode {

	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _name = null;

	public GenParameterNode(ConnectionProfile context, Connection conn, String displayName) {
		super(displayName, "TREE_CONN_PARAMETER", "TREE_CONN_PARAMETER");

		this.context = context;
		this._conn = conn;
		this._name = displayName;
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
