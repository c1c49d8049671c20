package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

/** Represents a DB2i Materialized View in the schema tree
 */
public final class DB2iMatViewNode extends CachedListNode {
	final public ConnectionProfile session; 
	private Connection _conn = null;
	private String _database = "";
	private String _schema = "";
	private String _name = "";
	
	/** Construct a MatView node
	 */
	public DB2iMatViewNode(ConnectionProfile session, Connection conn, String schema, String matView) {
		// The base label is the bare view name. toString replaces it with the session's schema
		// display format.
		super(matView,"TREE_CONN_MATERIALIZEDVIEW","TREE_CONN_MATERIALIZEDVIEW");
		
		this.session = session;
		// The database name is read once at construction, and getDatabase returns this stored
		// value.
		_database = this.session.getDatabase();
		_name = matView;
		_schema = schema; 
		_conn = conn;

		// set popup menu type
		setProperty("dbatools.database",DbaToolsDatabase.DB2);
	}

	/** 
	 * Gets the Session object that created this Node
	 */
	public ConnectionProfile getSession() {
		return session;
	}

	/** 
	 * Gets SQL connection used to instantiate this Node 
	 */
	public Connection getConnection() {
		return _conn;
	}
	
	/** 
	 * Gets the database this object is in, which can be a blank string for 
	 * dbms' that don't have databases within the instance   
	 */
	public String getDatabase() {
		return _database;
	}
	
	/** 
	 * Gets the schema this object is in 
	 */
	public String getSchema() {
		return _schema;
	}

	/** 
	 * Gets the name of this object. The name of the object might differ from 
	 * toString() depending on the schema display setting
	 */
	public String getObjectName() {
		return _name;
	}
	
	/** 
	 * Returns the name to display in the tree, which is customizable based
	 * on a session's property "property.schemadisplay".    
	 */
	@Override
	public String toString() {
		// Formatting is left to the session. DB2iLogicalFileNode, by contrast, reads
		// "property.schemadisplay" itself.
		return this.session.getSchemaDisplayName(_schema, _name);
	}

	/**
	 * Called by the caching mechanism to populate the child nodes of this object.
	 * In this case we populate columns and indexes on the materialized view. 
	 */
	@Override
	public void populate(ArrayList list) {
		// Only columns and indexes are added, in that order. No constraints node is created for
		// materialized views.
		list.add(new DB2iColumnsNode(session, _conn, _schema, _name));
		list.add(new DB2iIndexesNode(session, _conn, _schema, _name)); 
	}
	
	
	/** 
	 * Gives the node a chance to return a custom table model. 
	 */
	@Override
	public TableModel createTableModel() {
		// Returns null: this node has no table model of its own.
		return null;
	}
	
}
