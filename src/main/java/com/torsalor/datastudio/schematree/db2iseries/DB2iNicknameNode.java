package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

/** Represents a iSeries Nickname in the schema tree.
 */
public final class DB2iNicknameNode extends BaseTreeNode {
	public ConnectionProfile session;
	private Connection _conn = null;
	private String _schema = "";
	private String _name = ""; 
	private String  remoteSchema = "";
	private String  remoteTable = "";
	private String  remoteServer = "";
	
	/** Construct a nickname node
	 */
	public DB2iNicknameNode(ConnectionProfile session, Connection conn, String schema, String name, String remSchema, String tab, String s) {
		// The base label is the bare nickname. toString adds the remote location in brackets.
		super(name,"TREE_CONN_SYNONYM","TREE_CONN_SYNONYM");
		
		this.session = session;
		
		_schema = schema; 
		_name = name;
		_conn = conn;
		remoteSchema = remSchema; 
		remoteTable = tab;
		remoteServer = s; 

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
	
	/** Gets the database this object is in, which can be a blank string for 
	 * dbms' that don't have databases within the instance   
	 */
	public String getDatabase() {
		return session.getDatabase();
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
	 * Returns the name to display in the tree, which is customizable based on 
	 * a session's property "property.schemadisplay"   
	 */
	@Override
	public String toString() {
		// The bracket prints server, then remoteTable, then remoteSchema. DB2iNicknamesNode passes
		// the REMOTE_SCHEMA setting as tab and REMOTE_TABLE as remSchema, so the bracket shows
		// server, remote schema, remote table, e.g. "[SRV1.RSCH.ORDERS]".
		return this.session.getSchemaDisplayName(_schema,_name) + " [" + remoteServer + "." + remoteTable + "." + remoteSchema + "]";
	}

	/**
	 * Gives the node a chance to return a custom table model. In this case
	 * we return null.
	 */
	@Override
	public TableModel createTableModel() { 
		// Returns null: this node has no table model of its own.
		return null;
	}	
}
