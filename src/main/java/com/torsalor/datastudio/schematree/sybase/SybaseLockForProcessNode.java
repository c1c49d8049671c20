/*
 * Tree node for one lock entry under an object, built by SybaseLockObjectNode.mapRow; the base
 * node is keyed by objectName, toString shows the separate display text, and it supplies no table
 * model.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class SybaseLockForProcessNode extends BaseTreeNode
{
	public final ConnectionProfile environment;
	private String _name = "";
	
	public SybaseLockForProcessNode(ConnectionProfile conn, String objectName, String dispName)
	{
		super(objectName, "TREE_CONN_LOCKSPROCESS", "TREE_CONN_LOCKSPROCESS");
		this.environment = conn;
		_name = dispName;
		setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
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
