/*
 * Folder node listing the jobs of a SQL Server instance. getQuery runs msdb's sp_help_job, mapRow
 * makes an MSJobNode from each row's name, and isSort asks for the children to be sorted. The grid
 * view does not reuse that result: createTableModel fetches the job list again through DbaQueries.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbaQueries;
import app.ui.FrameActionListener;
import app.ui.JobsTableModel;

public class MSJobsNode extends SchemaFolderList
{
	public MSJobsNode(ConnectionProfile context, Connection conn)
	{
		// No database is given; the query names msdb itself.
		super(SchemaStrings.jobs, "TREE_CONN_JOBSFOLDER", "TREE_CONN_JOBSFOLDER", context, conn, "");
		
		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}
	
	@Override
	public String toString()
	{
		return SchemaStrings.jobs;
	}
	
	@Override
	public String getQuery()
	{
		return "exec msdb..sp_help_job";
	}
	
	@Override
	public boolean isSort()
	{
		return true;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String name = null;
		// Any read error is ignored, which leaves name null so the row is skipped below.
		try
		{
			// the job name is the third column of sp_help_job
			name = rs.getString(3);
		}
		catch (Exception e)
		{
		}

		if (name == null)
			return null;
		return new MSJobNode(connProps, _conn, name);
	}

	@Override
	public TableModel createTableModel()
	{
		ArrayList list = DbaQueries.listJobs(connProps, sqlConnection);
		return new JobsTableModel(list);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg)
	{
		return initPopupManageFolderMenus.buildJobMenu(sg, DbaToolsDatabase.SQLSERVER);
	}
}
