/*
 * Leaf node that shows one group member's name as given, with no connection and no table model.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

final
public class SyAnyUserMemberNode extends BaseTreeNode
{
	public final ConnectionProfile context;
	private String _name = "";
	
	public SyAnyUserMemberNode(ConnectionProfile pConnProps, String pName)
	{
		super(pName, "TREE_CONN_LOGINS", "TREE_CONN_LOGINS");
	
		context = pConnProps;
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
