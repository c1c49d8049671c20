/*
 * Finds the tablespace behind the selected node and opens the datafile dialog in create mode for
 * it, refreshing the selected tree node after a save.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageDatafileNewAction extends AppAction
{
	public ManageDatafileNewAction()
	{
		super("MANAGE_DATAFILE_NEW");	//NON-NLS
	}

	/**
	 * Opens the datafile dialog in create mode for the selected node's tablespace. Without that
	 * tablespace the action stops quietly.
	 */
	@Override
	public void performAction( WorkspaceFrame frame, ActionEvent ae )
	{
		ObjectIdentity2 ni = NodeInfoExtractor.createNodeInfo(frame);
		if( ni == null )
			return;

		if( ni.connection == null || ni.profile == null )
			return;

		TablespaceInfo ti = null;

		if( ni.profile.isOracle() )
		{
			// On Oracle, a TablespaceInfo is built with tableSpaceType set from the node's
			// _tableName and handed to findTablespace. Other profiles look the tablespace up by
			// _tableName directly.
			TablespaceInfo tiTemp = new TablespaceInfo();
			tiTemp.tableSpaceType = ni._tableName;
			ti = TablespaceQuery.findTablespace(ni.profile, ni.connection, tiTemp);
		}
		else
		{
			ti = TablespaceQuery.getTablespace(ni.profile, ni.connection, ni._tableName);
		}
		if( ti == null )
			return;

		DatafileDialog dlg = new DatafileDialog(frame, ni.profile, ni.connection, ti, null, CommonSchemaDialog.MODE_CREATE);
		dlg.setVisible(true);
		if( dlg.hasBeenSaved() )
		{
			// The cast requires docked frame 0 to be a TreeSelection.
			TreeSelection dtw = (TreeSelection)frame.getDockedFrame(0);
			RefreshService.refreshSelectedNode(dtw);
		}
	}
}
