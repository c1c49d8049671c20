/*
 * Leaf schema-tree node for a single Java class, shown under the Java source icon and labelled
 * with its name; it offers no table model.
 */
package com.torsalor.datastudio.schematree.oracle;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class OraJavaClassNode extends BaseTreeNode {
	
	private Connection _conn   = null;
	private String     _name = null;
	public ConnectionProfile context;
	
	public OraJavaClassNode( ConnectionProfile context, Connection conn, String   name)
	{
		// The name passed in serves as both the base node name and the label returned by
		// toString().
		super(name, "TREE_CONN_JAVASOURCE",   "TREE_CONN_JAVASOURCE");
		this.context = context;
		_conn   = conn;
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
