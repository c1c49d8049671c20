/*
 * Leaf tree node for one SQL Server routine parameter, holding only its name, which serves both as
 * the tree label and as the object name; it has no child list and supplies no table model.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

@SuppressWarnings({"serial"})
public final class MSParameterNode extends BaseTreeNode
{
	public final ConnectionProfile context;
	private String _name = null;

	public MSParameterNode(ConnectionProfile context, String name)
	{
		super(name, "TREE_CONN_PARAMETER", "TREE_CONN_PARAMETER");

		this.context = context;
		_name = name;

		setProperty("dbatools.database",DbaToolsDatabase.SQLSERVER);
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
	public TableModel createTableModel() {
		return null;
	}
}
