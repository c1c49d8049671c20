/*
 * Menu action that opens a create-user dialog for the current connection when its profile permits
 * visual creation, and refreshes the selected tree node after a save. Missing connection info ends
 * the action silently; a denied permission shows an error dialog instead.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaUserNewAction extends AppAction
{
	public SchemaUserNewAction()
	{
		super("SCHEMA_USER_NEW");
	}

	@Override
	public void performAction(WorkspaceFrame mainFrame, ActionEvent evt)
	{
		ObjectIdentity2 ci = UserNodeInfoFactory.connectionInfoOf(mainFrame);
		if (ci == null)
		{
			return;
		}

		if (ci.connection == null || ci.profile == null)
		{
			return;
		}

		// Creation counts as allowed when the profile has no value for this key.
		boolean allowEdit = ci.profile.getPropertyBool("property.visualeditingcreate", true);
		if (allowEdit)
		{
			CommonSchemaDialog dlg = null;
			// Profiles other than SQL Server, Sybase ASE and Informix leave dlg null, so nothing
			// is shown.
			if (ci.profile.isSqlServer())
			{
				dlg = new SqlServerUserDialog(mainFrame, ci.profile, ci.connection, ci._database, null, CommonSchemaDialog.MODE_CREATE);
			} else if (ci.profile.isSybaseAse())
			{
				dlg = new SybaseUserDialog(mainFrame, ci.profile, ci.connection, ci._database, null, CommonSchemaDialog.MODE_CREATE);
			} else if (ci.profile.isInformix())
			{
				dlg = new IfxUserDialog(mainFrame, ci.profile, ci.connection, ci._database, null, CommonSchemaDialog.MODE_CREATE);
			}
			if (dlg != null)
			{
				dlg.setVisible(true);
				if (dlg.hasBeenSaved())
				{
					// Assumes docked frame 0 is a TreeSelection; any other type makes the cast
					// throw.
					RefreshService.refreshSelectedNode((TreeSelection) mainFrame.getDockedFrame(0));
				}
			}
		} else
		{
			String msg = Messages.get("SchemaUserNew.Msg-PermissionFail",
					"Local Permission: CREATE not allowed. [Change in Server Registration->Permissions].");
			DialogUtils.showOptionDialog(mainFrame, msg, UiConstants.accessDeniedMessage,
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}
}
