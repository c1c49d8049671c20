/*
 * Leaf tree node for one routine parameter; the given label serves as both its tree name and its
 * toString text, and the node has no table model.
 */
package com.torsalor.datastudio.schematree.derby;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public class DerbyParameterNode extends BaseTreeNode
{
	public final ConnectionProfile profile;
	private String _name = null;
	
	public DerbyParameterNode(final ConnectionProfile profile, final String name)
	{
		super(name, "TREE_CONN_PARAMETER", "TREE_CONN_PARAMETER");
		this.profile = profile;
		this._name = name;
	}
	
    @Override
    public String toString()
    {
        return _name;
    }

	public String getObjectName()
	{
		return _name;
	}
	
	@Override
	public TableModel createTableModel()
	{
		return null;
	}
}
