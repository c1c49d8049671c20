/*
 * Leaf node for one consumer group granted to a user or role, created by
 * OraConGroupsGrantedNode.mapRow. It shows the group name and the shared system popup menu and
 * holds no connection of its own.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.RolesGrantedTableModel;
import app.ui.BaseTreeNode;

public final class OraConGroupsGrantNode extends BaseTreeNode {
	public final ConnectionProfile session;
	private String _name = "";

	public OraConGroupsGrantNode(ConnectionProfile session, String name) {
		// The same icon key is used for the closed and the open state.
		super(name, "TREE_CONN_CONSGROUPGRANTED", "TREE_CONN_CONSGROUPGRANTED");

		this.session = session;

		_name = name;
	}
	@Override
	public String toString() {
		return _name;
	}


	@Override
	public TableModel createTableModel() {
		
			// The grid for a single group is always built from a null list.
			return new RolesGrantedTableModel(null);
		
	}


	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l) {
		return initSchemaTreeSystem.buildSchemaTreeMenu(l, DbaToolsDatabase.ORACLE);
	}
}
