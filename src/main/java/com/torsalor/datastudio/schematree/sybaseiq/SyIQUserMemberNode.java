/*
 * Leaf node for one member of a group, labelled with the member name alone; it keeps only the
 * profile and name and offers no table view.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.BaseTreeNode;

public final class SyIQUserMemberNode extends BaseTreeNode
{
	public final ConnectionProfile context;
	private String _name = "";

	public SyIQUserMemberNode(ConnectionProfile p_context, String pName) {
		super(pName, "TREE_CONN_LOGINS", "TREE_CONN_LOGINS");
		context = p_context;
		_name = pName;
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
