/*
 * Leaf tree node with a separate key and label. MSLockObjectNode builds one per lock row, keyed by
 * process id and resource and labelled with process, login, lock type and mode.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class MSLockForProcessNode extends BaseTreeNode
{
	private String _name = "";

	public final ConnectionProfile context;

	public MSLockForProcessNode(ConnectionProfile context, String key, String name)
	{
		super(key, "TREE_CONN_LOCKSPROCESS", "TREE_CONN_LOCKSPROCESS");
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
