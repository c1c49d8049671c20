/*
 * Tree node for a connection's storage entry: it is labelled with the fixed SchemaStrings.storage
 * text, adds no names when populated, and supplies a GeneralNodeModel built with null as its table
 * model.
 */
package app.ui;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public class ConnectionStorageNode extends CachedListNode {
	public static final String NAME = SchemaStrings.storage; 
	public final ConnectionProfile appContext;
	private Connection _conn = null;
	
	/**
	 * Keeps the profile and connection it is given; the node text comes from NAME in toString.
	 */
	public ConnectionStorageNode(ConnectionProfile appContext, Connection conn) { 
		super(NAME, "TREE_CONN_STORAGE", "TREE_CONN_STORAGE");
		this.appContext = appContext;
		_conn = conn;
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public void populate(ArrayList nameList) {
	}
	
	@Override
	public TableModel createTableModel()
	{
	    return new GeneralNodeModel(null);
	}

}
