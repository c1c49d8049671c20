/*
 * Opens an alter dialog for the selected role node. It resolves the target, loads the role, and
 * then checks the profile's visual-editing permission. When editing is allowed, the dialog class
 * is chosen from the profile's server type; when it is refused, an error message is shown. Server
 * types other than the three checked get no dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaRoleEditAction extends AppAction
{
	
	public SchemaRoleEditAction()
	{
		super("SCHEMA_ROLE_EDIT");
	}
	
	public void performAction(WorkspaceFrame parent, ActionEvent e)
	{
		ObjectIdentity2 si = RoleNodeInfoFactory.resolveTarget(parent);		
		if ( si == null )
			return;
		

		if ( si.connection == null || si.profile == null )
			return;
		
		RoleItem schrole = PrincipalQuery.findPrincipal(si.profile, si.connection, si._database, si._schema, si.objectName);
			
		
		if ( schrole == null )
			return;
		
		ConnectionProfile connProfile = si.profile;

		// The permission defaults to true when the profile has no such property.
		boolean serverperms = connProfile.getPropertyBool("property.visualeditingalter", true);
		if ( serverperms )
		{
			CommonSchemaDialog dlg = null;
		
			if ( connProfile.isSqlServer() )
			{
				dlg = new SqlServerRoleDialog(parent, connProfile, si.connection, si._database, schrole, CommonSchemaDialog.MODE_ALTER);
			}
			else if ( connProfile.isSybaseAse() ) 
			{
				dlg = new SybaseRoleDialog(parent, connProfile, si.connection, si._database, schrole, CommonSchemaDialog.MODE_ALTER);
			}
			else if ( connProfile.isInformix() )
			{
				dlg = new IfxRoleDialog(parent, connProfile, si.connection, si._database, schrole, CommonSchemaDialog.MODE_ALTER);
			}
			
			if ( dlg != null )
			{
				dlg.setVisible(true);
				// Read once setVisible returns. On save, the selected node in the first docked
				// frame is refreshed so that it shows the altered role.
				if ( dlg.hasBeenSaved() )
				{
					RefreshService.refreshSelectedNode((TreeSelection) parent.getDockedFrame(0));
				}
			}
		}
		else
		{
			DialogUtils.showOptionDialog(parent, 
				Messages.get("SchemaRoleEdit.Msg-PermissionFail",
				"Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]."),
				accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}
}
