/*
 * Leaf tree node for one Informix chunk file. It keeps the profile, the connection and the file
 * name given to the constructor, uses the file name as its label and exposes all three through
 * accessors. createTableModel returns null, so the node has no table view.
 */
package com.torsalor.datastudio.schematree.informix;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class InfDatafileNode extends BaseTreeNode {

	/**
	 * Represents an Informix "datafile" (chunk) object in the tree
	 */
	public final ConnectionProfile context;

	// SqlConnection info
	private Connection _conn = null;

	// chunk file name
	private String fileName = "";
	
	public InfDatafileNode(ConnectionProfile  context, Connection conn, String name ) {
		super(name, "TREE_CONN_FILE", "TREE_CONN_FILE");
		this.context = context;
		_conn = conn;
		// The same name is both the base node label and the value that toString returns.
		fileName = name;
	}

	// accessors		
	public  ConnectionProfile getContext() {return context;}
	public  Connection getConnection() {return _conn;}	
	public  String getObjectName() { return fileName; }

	@Override
	public String toString() { 
		return fileName;
	}

	// default table model
	@Override
	public TableModel createTableModel() {
		return null;
	}	

}
