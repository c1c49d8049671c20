/*
 * Leaf schema-tree node for one locked database object, created by OraLocksObjectNode for each row
 * of its lock query.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

public final class OraLockForObjectNode extends BaseTreeNode {
	
	private String     _name = "";
	public final ConnectionProfile context;

	public OraLockForObjectNode(ConnectionProfile context, String sid, String name) {
		// The first argument becomes the base node name, while toString() shows name.
		// OraLocksObjectNode passes an object id such as 73581 together with "EMP - TABLE", so the
		// node is labelled "EMP - TABLE".
		super(sid, "TREE_CONN_LOCKSOBJECTS",   "TREE_CONN_LOCKSOBJECTS");
		this.context = context;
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
    	// no table model for lock nodes
    	return null;
    }
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initSchemaTreeSystem.buildSchemaTreeMenu(sg, DbaToolsDatabase.ORACLE);
    }
	
}
