/*
 * Opens the edit dialog for the server role chosen in the workspace, picking the dialog class by
 * database kind, and refreshes the selected tree node when the user saves. It returns silently
 * when the selection, its connection or profile, or the role lookup is missing.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class EditServerRoleAction extends AppAction
{
	public EditServerRoleAction()
	{
		super("MANAGE_SERVERROLE_EDIT");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event)
	{
		ObjectIdentity2 identity = SelectionContextResolver.resolve(frame);
		if (identity == null)
			return;
		// The role lookup and every dialog need both the profile and the connection.
		if (identity.connection == null || identity.profile == null)
			return;
		ServerRole role = DbPrincipalQuery.findPrincipal(identity.profile, identity.connection, identity.objectName);
		if (role == null)
			return;
		CommonSchemaDialog dialog = null;
		// Profile checks run in order and the first match wins. Oracle, DB2, Sybase Anywhere and
		// Sybase IQ also pass the selection's database, while PostgreSQL passes the connection's
		// current database name instead.
		if (identity.profile.isSqlServer())
		{
			dialog = new ServerRoleDialog(frame, identity.profile, identity.connection, role, CommonSchemaDialog.MODE_ALTER);
		}
		else if (identity.profile.isSybaseAse())
		{
			dialog = new SybaseServerRoleDialog(frame, identity.profile, identity.connection, role, CommonSchemaDialog.MODE_ALTER);
		}
		else if (identity.profile.isOracle())
		{
			dialog = new OraRoleDialog(frame, identity.profile, identity.connection, identity._database, role, CommonSchemaDialog.MODE_ALTER);
		}
		else if (identity.profile.isDb2Luw())
		{
			dialog = new DB2RoleDialog(frame, identity.profile, identity.connection, identity._database, role, CommonSchemaDialog.MODE_ALTER);
		}
		else if (identity.profile.isSybaseAnywhere())
		{
			dialog = new RoleDialog(frame, identity.profile, identity.connection, identity._database, role, CommonSchemaDialog.MODE_ALTER);
		}
		else if (identity.profile.isSybaseIq())
		{
			dialog = new SyIQRoleDialog(frame, identity.profile, identity.connection, identity._database, role, CommonSchemaDialog.MODE_ALTER);
		}
		else if (identity.profile.isPostgres())
		{
			dialog = new PGRoleDialog(frame, identity.profile, identity.connection, identity.profile.getCurrentDatabaseName(identity.connection), role, CommonSchemaDialog.MODE_ALTER);
		}
		else if (identity.profile.isMySql())
		{
			// MySQL, Informix and any unlisted kind leave the dialog null, so nothing opens and
			// nothing is refreshed.
			dialog = null;
		}
		else if (identity.profile.isInformix())
		{
			dialog = null;
		}
		if (dialog != null)
		{
			dialog.setVisible(true);
			if (dialog.hasBeenSaved())
			{
				RefreshService.refreshSelectedNode((TreeSelection) frame.getDockedFrame(0));
			}
		}
	}
}
