/*
 * Leaf tree node for one locked-object entry, with no table model.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class DB2iLockForObjectNode extends BaseTreeNode {

	public final ConnectionProfile context;

	private String _name = "";

	public DB2iLockForObjectNode(ConnectionProfile context, String name, String details) {
		super(name, "TREE_CONN_LOCKSOBJECTS", "TREE_CONN_LOCKSOBJECTS");
		this.context = context;
		// The base node gets the name argument, but the details text is stored here and is what
		// toString shows in the tree.
		this._name = details;
		this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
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
