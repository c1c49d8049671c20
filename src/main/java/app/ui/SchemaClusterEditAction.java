/*
 * Resolves the selected schema object and loads its cluster definition. If the profile allows
 * visual alter editing, it opens the cluster dialog in alter mode and refreshes the selected tree
 * node after a save. Otherwise it shows a permission error.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 * Full flow for cluster edit
 *  
 */
public class SchemaClusterEditAction extends AppAction
{

	public SchemaClusterEditAction()
	{
		super("SCHEMA_CLUSTER_EDIT");
	}

	@Override
	public void performAction(WorkspaceFrame wnd, ActionEvent actionevent)
	{
		ObjectIdentity2 objId = SchemaContextFactory.resolveContext(wnd);
		// A missing context, connection, profile or cluster ends the action silently, with no
		// message.
		if (objId == null)
			return;
		if (objId.connection == null || objId.profile == null)
			return;
		ClusterInfo clus = OracleClusterReader.loadCluster(objId.profile, objId.connection, objId._database, objId._schema, objId.objectName);
		if (clus == null)
			return;
		// The property defaults to true, so alter editing is allowed unless the profile turns it
		// off.
		if (objId.profile.getPropertyBool("property.visualeditingalter", true))
		{
			ClusterDialog clusterDialog = new ClusterDialog(wnd, objId.profile, objId.connection, clus, CommonSchemaDialog.MODE_ALTER);
			clusterDialog.setVisible(true);
			// The tree is refreshed only when the dialog reports a save.
			if (clusterDialog.hasBeenSaved())
			{
				TreeSelection dockedFrame = (TreeSelection) wnd.getDockedFrame(0);
				RefreshService.refreshSelectedNode(dockedFrame);
			}
		}
		else
		{
			DialogUtils.showOptionDialog(wnd, Messages.get("SchemaClusterEdit.Msg-PermissionFail", "Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}
}
