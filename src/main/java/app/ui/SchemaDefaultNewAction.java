/*
 * Opens a DefaultValueDialog in create mode for the schema node selected in the frame, and
 * refreshes that node when the dialog reports a save. It returns silently if there is no node
 * info, connection or profile. If the profile's visual-create property is false, it shows a
 * permission error instead.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaDefaultNewAction extends AppAction
{
	public SchemaDefaultNewAction()
	{
		super("SCHEMA_DEFAULT_NEW");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		ObjectIdentity2 nodeInfo = SchemaNodeInfoFactory
			.buildNodeInfo(frame);
		if (nodeInfo == null)
			return;

		if (nodeInfo.connection == null || nodeInfo.profile == null)
		{
			return;
		}

		// The property is read with true as the default value.
		if (nodeInfo.profile
			.getPropertyBool("property.visualeditingcreate", true))
		{
			DefaultValueDialog dvd = new DefaultValueDialog(frame, nodeInfo.profile,
				nodeInfo.connection, nodeInfo._database, CommonSchemaDialog.MODE_CREATE);
			dvd.setVisible(true);

			if (dvd.hasBeenSaved())
			{
				// The first docked frame is cast to TreeSelection so the selected node can be
				// refreshed.
				RefreshService.refreshSelectedNode((TreeSelection)(frame.getDockedFrame(0)));
			}
		}
		else
		{
			DialogUtils.showOptionDialog(
				frame,
				Messages.get(
					"SchemaDefaultNew.Msg-PermissionFail",
					"Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."),
				accessDeniedMessage, JOptionPane.DEFAULT_OPTION,
				JOptionPane.ERROR_MESSAGE);
		}
	}
}
