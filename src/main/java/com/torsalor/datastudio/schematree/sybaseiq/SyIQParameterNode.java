/*
 * Leaf node for one stored procedure parameter, created by SyIQParametersNode.mapRow. Its label
 * and object name are the name it was built with, which is "RETURN_VALUE" for a return value, and
 * it supplies no detail table.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

/**
 * A node to represent a stored procedure parameter.
 */
public final class SyIQParameterNode extends BaseTreeNode
{
	public final ConnectionProfile treeContext;
	private String _name = null;

	public SyIQParameterNode(ConnectionProfile treeContext, String name)
	{
		super(name, "TREE_CONN_PARAMETER", "TREE_CONN_PARAMETER");
		this.treeContext = treeContext;
		_name = name;
	}//SyIQParameterNode

	@Override
	public String toString()
	{
		return _name;
	}//toString

	public String getObjectName()
	{
		return _name;
	}//getObjectName

	@Override
	public TableModel createTableModel()
	{
		return null;
	}//createTableModel

}//SyIQParameterNode
