/*
 * Leaf schema-tree node under the process icon that carries only a name and the connection
 * profile. It has no table model and uses the generic Oracle schema-tree popup menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

public final class OraLockNode extends BaseTreeNode {
	
	private String _name = "";
	public final ConnectionProfile context;
	
	public OraLockNode(ConnectionProfile context, String name)
	{
		// The same name serves as the base node name and as the label from toString(), so the two
		// always match.
		super(name, "TREE_CONN_PROCESS",   "TREE_CONN_PROCESS");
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
