/*
 * Opens the properties dialog for the schema object selected in the workspace, if the connection
 * profile permits viewing properties. It resolves the selection, looks up the object over the live
 * connection, and then shows either DefaultValueDialog in properties mode or an access-denied
 * message.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaDefaultViewAction extends AppAction
{
	public SchemaDefaultViewAction()
	{
		super("SCHEMA_DEFAULT_VIEW");
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent theEvent)
	{
		ObjectIdentity2 nodeInfo = SchemaNodeInfoFactory.buildNodeInfo(parent);
		// The action ends silently when nothing usable is selected.
		if (nodeInfo == null)
		{
			return;
		}

		DatabaseObject2 del = null;
		// Without a connection or a profile, the action does nothing.
		if (nodeInfo != null && nodeInfo.connection != null && nodeInfo.profile != null)
		{
			del = SqlObjectLister.findObject(nodeInfo.profile, nodeInfo.connection, nodeInfo._database, 
				nodeInfo._schema, nodeInfo.objectName);

			// An object that can no longer be found also ends the action quietly.
			if (del == null)
				return;

			// The permission defaults to true when the profile has no such property.
			if (nodeInfo.profile.getPropertyBool("property.visualeditingprops", true))
			{
				DefaultValueDialog dlg = new DefaultValueDialog(parent, nodeInfo.profile, nodeInfo.connection, 
					nodeInfo._database, del, CommonSchemaDialog.MODE_PROPERTIES);
				dlg.setVisible(true);
			}
			else
			{
				String msg = Messages.get("SchemaDefaultView.Msg-PermissionFail", 
					"Local Permission: View Properties not allowed. [Change in Server Registration->Permissions].");
				// The inherited accessDeniedMessage becomes the dialog's title.
				String accessDeniedMessage = this.accessDeniedMessage;
				DialogUtils.showOptionDialog(parent, msg, accessDeniedMessage, JOptionPane.DEFAULT_OPTION, 
					JOptionPane.ERROR_MESSAGE);
			}
		}

	}
}
