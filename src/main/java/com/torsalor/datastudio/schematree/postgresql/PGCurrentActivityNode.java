/*
 * Tree node for current server activity. Its only child is a PGProcessInfoNode that shares this
 * node's profile and connection. populate appends that child to the supplied list, and the grid
 * model is a GeneralNodeModel built from null.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class PGCurrentActivityNode
extends CachedListNode {

	public final ConnectionProfile context;
	private Connection _conn = null;

	public PGCurrentActivityNode(ConnectionProfile context, Connection conn) {
		super(SchemaStrings.currentActivity, "TREE_CONN_CURRENTACTIVITY", "TREE_CONN_CURRENTACTIVITY");
		this.context = context;
		_conn = conn;
	}

	@Override
	public String toString() {
		return SchemaStrings.currentActivity;
	}

	@Override
	public void populate(final ArrayList data) {
		data.add(new PGProcessInfoNode(context, _conn));
	}

	@Override
	public TableModel createTableModel() {
		return new GeneralNodeModel(null);
	}

}
