/*
 * Management folder in the Oracle schema tree whose only child is a current-activity node. The
 * connection given to the constructor is cached and passed on when populate() builds that child,
 * so the child uses the same profile and connection.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

public final class OraManagementNode extends CachedListNode
{
	public final ConnectionProfile context;
	
	//
	// cached data - give to populate() to create child nodes
	//
	private Connection _conn          = null;
	
	public OraManagementNode(ConnectionProfile context, Connection conn)
    {
		super(SchemaStrings.management, "TREE_CONN_MAINTENANCE", "TREE_CONN_MAINTENANCE");
		this.context = context;
		_conn          = conn;
	}

	/**
	 * Get string representation for tree display
	 */
	@Override
	public String toString()
	{
		return SchemaStrings.management;
	}
	
	//
	// CachedListNode overrides
	//
	@Override
	public void populate(ArrayList list) 
    {
		// Exactly one child is added on each populate call.
		list.add(new OraCurrentActivityNode(context, _conn));	
    }

	@Override
	public TableModel createTableModel() 
	{
		// The grid is a GeneralNodeModel built from null rather than from child data.
		return new GeneralNodeModel(null); 
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initSchemaTreeSystem.buildSchemaTreeMenu(sg, DbaToolsDatabase.ORACLE);
    }
}
