/*
 * Resolves the tree object selected in the workspace frame and opens a create-mode cluster dialog
 * on its database with its profile and connection. When the profile's visual-create property is
 * off, it shows a permission error instead.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 * Opens the cluster dialog in create mode for the selected database, when the profile allows
 * CREATE.
 */
public class NewSchemaClusterAction extends AppAction
{
	public NewSchemaClusterAction()
	{
		super("SCHEMA_CLUSTER_NEW");
	}

	@Override
	public void performAction(WorkspaceFrame wnd, ActionEvent actionevent)
	{
		ObjectIdentity2 objId = SchemaContextFactory.resolveContext(wnd);
		// Without a resolved object, connection or profile, the action does nothing and shows no
		// message.
		if (objId == null || objId.connection == null || objId.profile == null)
			return;
		if (objId.profile.getPropertyBool("property.visualeditingcreate", true))
		{
			ClusterDialog clusterDialog = new ClusterDialog(wnd, objId.profile, objId.connection, objId._database, CommonSchemaDialog.MODE_CREATE);
			clusterDialog.setVisible(true);
			// The node selected in docked frame 0 is refreshed only when the dialog reports a
			// save, so a cancelled dialog leaves the tree untouched.
			if (clusterDialog.hasBeenSaved())
				RefreshService.refreshSelectedNode((TreeSelection) wnd.getDockedFrame(0));
		}
		else
		{
			DialogUtils.showOptionDialog(wnd, Messages.get("SchemaClusterNew.Msg-PermissionFail", "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}
}
