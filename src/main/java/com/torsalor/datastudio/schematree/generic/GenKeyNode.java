/*
 * Leaf node that shows a primary-key icon and a fixed label passed in by its creator; it holds no
 * connection and offers no table model.
 */
package com.torsalor.datastudio.schematree.generic;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class GenKeyNode extends BaseTreeNode {

	public final ConnectionProfile context;
	private String _name = null;

	public GenKeyNode(ConnectionProfile context, String displayName) {
		super(displayName, "TREE_CONN_PRIMARYKEY", "TREE_CONN_PRIMARYKEY");

		this.context = context;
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
