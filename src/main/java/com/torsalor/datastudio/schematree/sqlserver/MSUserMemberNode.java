/*
 * A leaf node for one member name of a database role; it holds only the profile and the name, and
 * its table model is built with a null list.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.MSUserMembersTableModel;

public final class MSUserMemberNode extends BaseTreeNode
{
	public final ConnectionProfile context;

	private String _name = "";

	public MSUserMemberNode(ConnectionProfile context, String name)
	{
		super(name, "TREE_CONN_LOGINS", "TREE_CONN_LOGINS");		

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
		return new MSUserMembersTableModel(null);
	}
}
