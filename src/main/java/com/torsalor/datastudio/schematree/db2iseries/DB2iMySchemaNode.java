package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

/** Subfolders of objects owned by the logged on user
 */
public final class DB2iMySchemaNode extends CachedListNode {
	final public ConnectionProfile session;
	private static final String TITLE = SchemaStrings.mySchema;
	private Connection _conn;
	private String _schema = "";
	
	public DB2iMySchemaNode(ConnectionProfile session, Connection conn) {
		super(TITLE,"TREE_CONN_SCHEMA","TREE_CONN_SCHEMA");
		
		this.session = session;
		// The schema is the logged-on user name in upper case, e.g. "dbuser" becomes "DBUSER".
		// Every child folder queries with this value as a literal.
		_schema = this.session.getDecodedUsername(); 
		_schema = _schema.toUpperCase(); 
		_conn = conn;
		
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
	
	/** Gets the database this object is in, which can be a blank string for 
	 * dbms' that don't have databases within the instance   
	 */
	public String getDatabase() {
		return session.getDatabase();
	}
	
	/** 
	 * Gets the schema of the logged on user
	 */
	public String getSchema() {
		return _schema;
	}
	
	/** 
	 * Gets the name of this object. The name of the object might differ from 
	 * toString() depending on the schema display setting   
	 */
	public String getObjectName() {
		// This node stands for the whole schema, not a single object, so its object name is empty.
		return "";
	}
	
	/** 
	 * Instances are used as the GUI display name 
	 */
	@Override
	public String toString() {
		return TITLE;
	}

	/** 
	 * Called by the caching mechanism of CachedListNode to populate the
	 * child nodes of this object. 
	 */
	@Override
	public void populate(ArrayList list) {
		// Each subfolder is added only when the session includes its object type. The order of
		// these checks is the order shown in the tree.
		if (session.isObjectIncluded(DB2iTablesNode.NAME)) {
			list.add(new DB2iTablesNode(session, _conn, _schema));
		}
		
		if (session.isObjectIncluded(DB2iViewsNode.NAME)) {
			list.add(new DB2iViewsNode(session, _conn, _schema));
		}

		if (session.isObjectIncluded(DB2iAliasesNode.NAME)) {
			list.add(new DB2iAliasesNode(session, _conn, _schema));
		}
		
		if (session.isObjectIncluded(DB2iSequencesNode.NAME)) {
			list.add(new DB2iSequencesNode(session, _conn, _schema));
		}
		
		if (session.isObjectIncluded(DB2iIndexesNode.NAME)) {
			// A null table name makes the indexes folder cover the whole schema rather than one
			// table.
			list.add(new DB2iIndexesNode(session, _conn, _schema, null));
		}

		if (session.isObjectIncluded(DB2iTriggersNode.NAME)) {
			// As with indexes, a null table name scopes the triggers folder to the whole schema.
			list.add(new DB2iTriggersNode(true, session, _conn, _schema, null));
		}
		
		if (session.isObjectIncluded(DB2iPackagesNode.NAME)) {
			list.add(new DB2iPackagesNode(session, _conn, _schema));
		}

		if (session.isObjectIncluded(DB2iProceduresNode.NAME)) {
			list.add(new DB2iProceduresNode(session, _conn, _schema));
		}

		if (session.isObjectIncluded(DB2iFunctionsNode.NAME)) {
			list.add(new DB2iFunctionsNode(session, _conn, _schema));
		}
		
		if (session.isObjectIncluded(DB2iMatViewsNode.NAME)) {
			list.add(new DB2iMatViewsNode(session, _conn, _schema));
		}
		
		if (session.isObjectIncluded(DB2iUDDTsNode.NAME)) {
			list.add(new DB2iUDDTsNode(session, _conn, _schema));
		} 
	}

	/** 
	 * Gives the node a chance to return a custom table model. In this case
	 * we return null.
	 */
	@Override
	public TableModel createTableModel() {
		return null;
	}	
	
}
