package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.UdtTableModel;

/**
 * Fixed folder whose three children are created directly in populate, with no query of its own.
 */
public final class InfDatatypesNode extends CachedListNode {
	
	public static final String NAME = SchemaStrings.datatypes;

	/**
	 * InfDatatypesNode holds the Informix collection,
	 * "DISTINCT" and opaque type folders
	 */
	public final ConnectionProfile SchemaConnection;

	// connection info
	private Connection _conn = null;
	// schema name
	private String _schema = null;

	/**
	 * Constructor
	 */
	public InfDatatypesNode(ConnectionProfile SchemaConnection, 
										Connection conn, String schema ) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");
		this.SchemaConnection = SchemaConnection;
		_conn = conn;
		_schema = schema;
	}

	/** 
	 * Node label
	 */
	@Override
	public String toString() { return NAME;	}

	/**
	 * Add the type folder nodes
	 */
	@Override
	public void populate(ArrayList list) {

		// return collection, distinct and opa type nodes

		list.add(new InfCollectionTypeNode( this.SchemaConnection, _conn, _schema) );

		// The schema value goes in as InfDistinctTypeNode's database argument, so it is the name
		// that folder's DATABASE statement switches to.
		list.add(new InfDistinctTypeNode( this.SchemaConnection, _conn,_schema) );
		
		list.add(new InfOpaqueTypeNode( this.SchemaConnection, _conn,_schema) );
	}

	// default table model
	@Override
	public TableModel createTableModel() {
		return new UdtTableModel(null);
	}	
}
