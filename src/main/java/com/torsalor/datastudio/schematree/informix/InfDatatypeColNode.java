/*
 * Leaf tree node for one user-defined data type. The profile, connection, database, owner schema,
 * type name and a type-detail string are all fixed at construction. Its label is the profile's
 * schema display name for the type, with the detail appended in brackets when it is non-empty. The
 * node has no table view.
 */
package com.torsalor.datastudio.schematree.informix;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public class InfDatatypeColNode extends BaseTreeNode {


	public final ConnectionProfile context;

	// connection and attribute info
	private Connection _conn = null;
	private String _name = null;
	private String _database = null;
	private String _schema = null;
	private String typeInfo = null;

	/**
	 * Constructor
	 */
	public InfDatatypeColNode(ConnectionProfile  context, Connection conn, 
										String dbName, String schemaName,
										String typeName, String typeinfo) {
		super(typeName, "TREE_CONN_UDDTS", "TREE_CONN_UDDTS");
		this.context = context;		
		_conn = conn;		
		_name = typeName;
		_database = dbName;
		_schema = schemaName;
		typeInfo = typeinfo;
	}

	// accessors		
	public  ConnectionProfile getContext() {return context;}
	public  Connection getConnection() {return _conn;}	
	public  String getDatabase() {return _database;}
	public  String getSchema() {return _schema;}
	public  String getObjectName() { return _name; }

	@Override
	public String toString() { 
		String display = context.getSchemaDisplayName(_schema, _name);
		// If the display name is D, a typeInfo of "integer" gives D + " [integer]" and an empty
		// one gives D alone. typeInfo must be non-null, because length() is called on it.
		return ( typeInfo.length()>0 ? display + " [" + typeInfo + "]" : display );
	}

	// default table model
	@Override
	public TableModel createTableModel() {
		return null;
	}	

}
