/*
 * Fixed branch that groups the live-activity views of an Oracle connection. populate fills the
 * caller's list with four child nodes that share this node's profile and connection: process
 * information, locks, lock sessions and locked objects, in that order. The branch itself shows an
 * empty general grid and the system popup menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

public final class OraCurrentActivityNode extends CachedListNode {
	public final ConnectionProfile session;
	
	private Connection _conn = null;

	public OraCurrentActivityNode(ConnectionProfile session, Connection conn) {
		super(SchemaStrings.currentActivity, "TREE_CONN_CURRENTACTIVITY", "TREE_CONN_CURRENTACTIVITY");

		this.session = session;
		_conn = conn;
	}
	
	
	@Override
	public String toString() {
		return SchemaStrings.currentActivity;
	}

	@Override
	public void populate(ArrayList list) {
		list.add(new OraProcessInfoNode(session, _conn));
		list.add(new OraLocksNode(session, _conn));	
		list.add(new OraLocksSessionNode(session, _conn));
		list.add(new OraLocksObjectNode(session, _conn));
	}
	

	@Override
	public TableModel createTableModel() {

		// The grid for this grouping node is built from a null list.
		return new GeneralNodeModel(null);
	}
	

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l) {
		return initSchemaTreeSystem.buildSchemaTreeMenu(l, DbaToolsDatabase.ORACLE);
	}
}
