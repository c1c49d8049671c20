/*
 * Leaf tree node for one server job, identified only by its name. getObject wraps a ScheduledJob2
 * built from that name as a JOB object, the popup offers the job menu, and there is no table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ScheduledJob2;
import app.ui.ServerObjectNode;

public class MSJobNode extends BaseTreeNode
{
	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _name = "";

	public MSJobNode(ConnectionProfile context, Connection conn, String name)
	{
		// The job name doubles as the node key.
		super(name, "TREE_CONN_JOBS", "TREE_CONN_JOBS");
		this.context = context;
		_conn = conn;
		_name = name;

		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);

	}

	public ConnectionProfile getContext()
	{
		return context;
	}

	public Connection getConnection()
	{
		return _conn;
	}

	public String getObjectName()
	{
		return _name;
	}

	@Override
	public String toString()
	{
		return _name;
	}

	@Override
	public Object getObject()
	{
		// Each call creates a new ScheduledJob2 that carries only the name.
		ScheduledJob2 sj = new ScheduledJob2(_name);
		return ServerObjectNode.wrapObject(context, _conn, true, "JOB", sj);
	}

	@Override
	public TableModel createTableModel()
	{
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg)
	{
		return initPopupManageMenus.buildJobMenu(sg, DbaToolsDatabase.SQLSERVER);
	}
}
