/*
 * Leaf tree node for one lock-holding process, with no table model.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class DB2iLockForProcessNode extends BaseTreeNode {

	public final ConnectionProfile context;

	private String _name = "";

	public DB2iLockForProcessNode(ConnectionProfile context, String pid, String details) {
		super(pid, "TREE_CONN_LOCKSPROCESS", "TREE_CONN_LOCKSPROCESS");
		this.context = context;
		// The base node is labelled with the pid string, while the details text stored here is
		// what toString displays.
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
