/*
 * Drops the datafile selected in the tree after confirmation. It resolves the tablespace and
 * datafile for the selected node, asks the user, builds and runs the drop statement, and on
 * success removes the node. Any missing piece, a declined dialog or a failed run ends the action
 * silently.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ManageDatafileDropAction extends AppAction 
{
	public ManageDatafileDropAction()
	{
		super("MANAGE_DATAFILE_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent evt)
	{
		ObjectIdentity2 info = NodeInfoExtractor.createNodeInfo(frame);

		if (info == null)
		{
			return;
		}
	
		if ((info.connection == null) || (info.profile == null))
		{
			return;	
		}
		
		TablespaceInfo selectedTablespace = null;
		
		// Oracle looks the tablespace up through a template whose type is the node's table name;
		// other databases look it up by that name.
		if (info.profile.isOracle())
		{
			TablespaceInfo tablespace = new TablespaceInfo();
			tablespace.tableSpaceType = info._tableName;

			selectedTablespace = TablespaceQuery.findTablespace(info.profile, info.connection, tablespace);
		}
		else
		{
			selectedTablespace = TablespaceQuery.getTablespace(info.profile, info.connection, info._tableName);
		}

		if (selectedTablespace == null)
		{
			return;
		}

		ColumnInfo2 datafile = DatabaseFileQueries.findFile(info.profile, info.connection, selectedTablespace, info.objectName);
	
		if (datafile == null)
		{
			return;
		}
	
		String datafileName = "";
		
		// Oracle shows the raw value and Db2 LUW the display value; any other database leaves the
		// name empty in the dialog.
		if (info.profile.isOracle())
		{
			datafileName = datafile.rawValue;
		}
		else if (info.profile.isDb2Luw())
		{
			datafileName = datafile.displayValue;
		}
		
	
		int confirm = DialogUtils.showOptionDialog(frame,
				Messages.getFormatted("ManageDatafileDrop.msgConfirmDropDatafile", "Are you sure you want to DROP the datafile {0}?", datafileName),
				Messages.get("ManageDatafileDrop.titleDropDatafile", "Drop Datafile"),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
	
		if (confirm != JOptionPane.YES_OPTION)
		{
			return;
		}
	
		String[] markers = SqlStatementUtil.quoteMarkers(info.profile);
	
		// Only the first quote pair is passed to the SQL builder.
		String opener1 = markers[0];
		String closer1 = markers[1];
		String opener2 = markers[2];
		String closer2 = markers[3];
	
		String sql = TablespaceSqlBuilder2.dropDatafile(info.profile, datafile, "\n\t", opener1, closer1, true, false);
	
		boolean status = SqlBatchRunner.runStatements(frame, info.profile, info.connection, true, sql);
	
		if (!status)
		{
			// The tree is left unchanged when the statement batch fails.
			return;
		}
	
		// Assumes the docked frame at index 0 is the tree selection holding the dropped node.
		TreeSelection mframe = (TreeSelection) frame.getDockedFrame(0);
		RefreshService.removeSelectedNode(mframe);
	}


}
