package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

/** Represents a DB2i Logical File in the schema tree
 */
public final class DB2iLogicalFileNode extends CachedListNode {
	final public ConnectionProfile session;
	private Connection _conn = null;
	private String _database = "";
	private String _schema = "";
	private String _name = "";

	
	/** Construct an iSeries logical file node
	 */
	public DB2iLogicalFileNode(ConnectionProfile session, Connection conn, String schema, String table) {
		// The base node gets the schema-qualified name in every case. toString decides what the
		// tree actually shows.
		super(schema + "." + table,"TREE_CONN_TABLES","TREE_CONN_TABLES");
		
		this.session = session;
		// The database name is read once here. getDatabase returns this stored value, not the
		// session's current one.
		_database = this.session.getDatabase();
		_name = table;
		_schema = schema; 
		_conn = conn;

		// set popup menu type
		setProperty("dbatools.database",DbaToolsDatabase.DB2);
	}
	
	/** Gets the Session object that created this Node
	 */
	public ConnectionProfile getSession() {
		return session;
	}
	
	/** Gets SQL connection used to instantiate this Node
	 */
	public Connection getConnection() {
		return _conn;
	}
	
	/** Gets the database this object is in, which can be a blank string for
	 * dbms' that don't have databases within the instance  
	 */
	public String getDatabase() {
		return _database;
	}
	
	/** Gets the schema this object is in
	 */
	public String getSchema() {
		return _schema;
	}
	
	/** Gets the name of this object. The name of the object might
	 * differ from toString() depending on the schema display setting 
	 */
	public String getObjectName() {
		return _name;
	}
	
	/** Returns the name to display in the tree, which is customizable based
	 * on a session's property "property.schemadisplay". Possible values are 
	 * "[Name]" (default used if no property exists) and "[Schema].[Name]"
	 */
	@Override
	public String toString() {
		// The "[Default]" fallback and any unrecognised value both show the bare name. Only
		// "[Schema].[Name]" qualifies it, e.g. schema LIB1 and name CUSTL1 give "LIB1.CUSTL1".
		String dispProp = this.session.getProperty("property.schemadisplay","[Default]");
		if (dispProp.equals("[Name]")) {
			return _name;
		}
		else if (dispProp.equals("[Schema].[Name]")) {
			return _schema + "." + _name;
		}
		else {
			return _name;
		}
	}

	/** Called by the caching mechanism of CachedListNode to populate the
	 * child nodes of this object. For logical files we populate columns, 
	 * indexes and constraints. 
	 */
	@Override
	public void populate(ArrayList list) {
		// The children always appear in this order: columns, indexes, constraints. Each is scoped
		// to this schema and file name.
		list.add(new DB2iColumnsNode(session, _conn, _schema, _name));
		list.add(new DB2iIndexesNode(session, _conn, _schema, _name));
		list.add(new DB2iConstraintsNode(session, _conn, _schema, _name));
 	}
	
	@Override
	public Object getObject() {
		// This node has no backing object, so it always returns null.
		return null;
	}
	
	/** 
	 * Create a custom table model for this node. Can return null if the 
	 * node doesn't use a table model 
	 */
	@Override
	public TableModel createTableModel() {
		return null;
	}	
	
}
