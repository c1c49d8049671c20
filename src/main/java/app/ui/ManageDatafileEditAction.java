/*
 * Opens the datafile dialog in alter mode for the node selected in the workspace. It resolves the
 * node, then its tablespace, then the datafile, and returns without a message if any step yields
 * null. After a saved dialog it refreshes the selected tree node.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageDatafileEditAction extends AppAction
{
	public ManageDatafileEditAction()
	{
		super("MANAGE_DATAFILE_EDIT");	//NON-NLS
	}

	@Override
	public void performAction( WorkspaceFrame frame, ActionEvent ae )
	{
		ObjectIdentity2 ni = NodeInfoExtractor.createNodeInfo(frame);
		if( ni == null )
			return;

		if( ni.connection == null || ni.profile == null )
			return;

		TablespaceInfo ti = null;

		// Oracle looks up through a template whose tableSpaceType holds the node's _tableName;
		// other databases look up by that name directly.
		if( ni.profile.isOracle() )
		{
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

		ColumnInfo2 di = DatabaseFileQueries.findFile(ni.profile, ni.connection, ti, ni.objectName);
		if( di == null )
			return;

		DatafileDialog dlg = new DatafileDialog(frame, ni.profile, ni.connection, ti, di, CommonSchemaDialog.MODE_ALTER);
		dlg.setVisible(true);
		if( dlg.hasBeenSaved() )
		{
			TreeSelection dtw = (TreeSelection)frame.getDockedFrame(0);
			RefreshService.refreshSelectedNode(dtw);
		}
	}
}
