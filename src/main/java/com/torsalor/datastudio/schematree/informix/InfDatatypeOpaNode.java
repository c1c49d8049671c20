/*
 * Leaf tree node for one opaque user-defined type. It stores the profile, connection, database,
 * owner schema, type name and a detail string, all set at construction. Unlike the other type
 * nodes, its label uses the bare type name rather than the profile's schema display name. Its
 * table view is an empty UdtTableModel rather than null.
 */
package com.torsalor.datastudio.schematree.informix;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.UdtTableModel;

public final class InfDatatypeOpaNode extends BaseTreeNode {

	/**
	 * Represents an Informix Opaque UDDT object in the tree
	 */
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
	public InfDatatypeOpaNode(ConnectionProfile  context, Connection conn, 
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
		// A type named t with typeInfo "x" shows as "t [x]", and with an empty typeInfo it shows
		// as "t". A null typeInfo would throw here.
		return (typeInfo.length()>0? _name + " [" + typeInfo + "]" : _name);
	}

	// default table model
	@Override
	public TableModel createTableModel() {
		// The table model is built with a null list instead of running a query.
		return new UdtTableModel(null);
	}	
}
