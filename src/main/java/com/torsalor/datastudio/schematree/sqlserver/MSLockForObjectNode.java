/*
 * Leaf tree node whose key and visible label differ: the key identifies it within the tree while
 * toString shows the given name. It has no table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class MSLockForObjectNode extends BaseTreeNode
{
	private String _name = "";
	
	public final ConnectionProfile context;

	public MSLockForObjectNode(ConnectionProfile context, String key, String name)
	{
		super(key, "TREE_CONN_LOCKSOBJECTS", "TREE_CONN_LOCKSOBJECTS");
		this.context = context;
		_name = name;

		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString()
	{
		return _name;
	}

	@Override
	public TableModel createTableModel()
	{
		return null;
	}
}
