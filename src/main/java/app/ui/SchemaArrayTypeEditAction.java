/*
 * Action that edits the array type behind the selected schema node: it resolves the node to a
 * connection and profile, checks the profile's alter permission, loads the type, shows the dialog
 * in alter mode and refreshes the tree node after a save. A missing node, connection, profile or
 * type ends the action silently; only a denied permission shows a message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.sql.Connection;

import javax.swing.JOptionPane;

public class SchemaArrayTypeEditAction extends AppAction
{ 
	public SchemaArrayTypeEditAction()
	{
		super("SCHEMA_ARRAYTYPE_EDIT");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		ObjectIdentity2 oi = SchemaNodeDescriber.describeNode(frame);
		if (oi == null)
			return;

		Connection con = oi.connection;
		ConnectionProfile profile = oi.profile;
		if (con == null || profile == null)
			return;

		// The property defaults to true, so profiles without it allow editing.
		if (!profile.getPropertyBool("property.visualeditingalter", true))
		{
			String text = Messages.get("SchemaArrayTypeEdit.Msg-PermissionFail",
					"Local Permission: ALTER not allowed. [Change in Server Registration->Permissions].");
			DialogUtils.showOptionDialog(frame, text, accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// Returns null when the type isn't found, which ends the action without a message.
		ArrayTypeInfo at = OracleArrayTypeQuery.findArrayType(profile, con, oi._database, oi._schema, oi.objectName);
		if (at == null)
			return;

		ArrayTypeDialog dlg = new ArrayTypeDialog(frame, profile, con, at, CommonSchemaDialog.MODE_ALTER);
		dlg.setVisible(true);
		if (dlg.hasBeenSaved())
		{
			// Only saved edits trigger a refresh, and the first docked frame is cast to
			// TreeSelection to find the node.
			TreeSelection sel = (TreeSelection) frame.getDockedFrame(0);
			RefreshService.refreshSelectedNode(sel);
		}
	}
}
