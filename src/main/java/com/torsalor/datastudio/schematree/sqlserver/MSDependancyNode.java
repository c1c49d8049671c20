/*
 * Leaf node for a dependency whose object type has no dedicated node class: it shows only the
 * object name with the dependency icon, and its table model is built from null.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectedTablesModel;
import app.ui.ConnectionProfile;

public final class MSDependancyNode extends BaseTreeNode {

	private String _name = "";
	public final ConnectionProfile context;

	public MSDependancyNode(ConnectionProfile context, String name) {
		super(name, "TREE_CONN_DEPENDENCY", "TREE_CONN_DEPENDENCY");
		this.context = context;
		_name = name;

		this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString() {
		return _name;
	}

	@Override
	public TableModel createTableModel() {
		return new ConnectedTablesModel(null);
	}
}
