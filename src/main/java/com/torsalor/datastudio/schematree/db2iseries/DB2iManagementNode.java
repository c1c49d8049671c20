package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

/**
 * Management folder whose only child is the current-activity node. It runs no catalog query of its
 * own.
 */
public final class DB2iManagementNode extends CachedListNode {
	final public ConnectionProfile session;
	private Connection _conn = null;
	
	public DB2iManagementNode(ConnectionProfile session, Connection conn) {
		super(SchemaStrings.management,"TREE_CONN_MAINTENANCE","TREE_CONN_MAINTENANCE");
		this.session = session;
		_conn = conn;
		
		// set popup menu type
		setProperty("dbatools.database",DbaToolsDatabase.DB2);
	}
	
	/** Instances are used as the GUI display name
	 */
	@Override
	public String toString() {
		return SchemaStrings.management;
	}
	
	
	/** Called by the caching mechanism of CachedListNode to populate the
	 * child nodes of this object.
	 */
	@Override
	public void populate(ArrayList list) {
		// The single child is fixed and is built without querying the database.
		list.add(new DB2iCurrentActivityNode(session, _conn));
	}
	
	
	/** Gives the node a chance to return a custom table model. In this case
	 * we return a general node model without data.
	 */
	@Override
	public TableModel createTableModel() {
		// Passing null yields an empty general model rather than no model at all.
		return new GeneralNodeModel(null);
	}	
	
}
