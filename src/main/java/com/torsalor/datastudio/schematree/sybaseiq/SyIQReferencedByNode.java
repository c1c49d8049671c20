/*
 * Leaf node naming one object that refers to another. It holds only the name it was given, uses
 * that name as its label, and supplies no detail table.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

/**
 * A node for a referencing object.
 */
public final class SyIQReferencedByNode extends BaseTreeNode
{
	public final ConnectionProfile treeContext;
	private String _name = "";
	public SyIQReferencedByNode(ConnectionProfile treeContext, String name)
	{
		super(name, "TREE_CONN_DEPENDENCY", "TREE_CONN_DEPENDENCY");
		this.treeContext = treeContext;
		_name = name;
	}//SyIQReferencedByNode()

	@Override
	public String toString()
	{
		return _name;
	}//toString()

	@Override
	public TableModel createTableModel()
	{
		return null;
	}//createTableModel()

}//SyIQReferencedByNode
