/*
 * Leaf schema-tree node for one Java object in a schema, built by the Java class, resource and
 * source folders. It is labelled with the object name and has no table model.
 */
package com.torsalor.datastudio.schematree.oracle;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class OraJavaObjectNode extends BaseTreeNode 
{
	private Connection _conn   = null;
	private String     _schema = null;
	private String     _name = null;
	public ConnectionProfile context;
	
	public OraJavaObjectNode(ConnectionProfile context, Connection conn, String  schema, String  name)
	{
		// Both icons are the Java source icon, whichever folder created the node.
		super(name, "TREE_CONN_JAVASOURCE",   "TREE_CONN_JAVASOURCE");
		this.context = context;
		_conn   = conn;
		_schema = schema;
		_name = name;
	}

	/**
	 * Get string representation for tree display
	 */
	@Override
	public String toString()
	{
		return _name;
	}
	
	@Override
	public TableModel createTableModel() {
    	return null;
    }
	
	
}
