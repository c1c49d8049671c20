/*
 * Opens the properties dialog for the server role selected in a workspace window. It resolves the
 * selection context, looks up the principal by name, then picks a role dialog class from the
 * profile's server type and shows it. A missing context, connection, profile or role ends the
 * action without any message.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class OpenObjectPropertiesAction extends AppAction
{

	public OpenObjectPropertiesAction()
	{
		super("MANAGE_SERVERROLE_VIEW");
	}

	@Override
	public void performAction(WorkspaceFrame window, ActionEvent e)
	{

		ObjectIdentity2 context = SelectionContextResolver.resolve(window);

		if (context == null)
		{
			return;
		}
		if (context.connection == null || context.profile == null)
		{
			return;
		}

		ServerRole role = DbPrincipalQuery.findPrincipal(context.profile, context.connection, context.objectName);
		if (role == null)
		{
			return;
		}

		CommonSchemaDialog dialog = null;

		// The checks run in order and the first match wins; the isMySql and isInformix branches,
		// and profiles matching no branch, leave dialog null, so nothing is shown.
		if (context.profile.isSqlServer())
		{
			dialog = new ServerRoleDialog(window, context.profile, context.connection, role, CommonSchemaDialog.MODE_PROPERTIES);
		}
		else if (context.profile.isSybaseAse())
		{
			dialog = new SybaseServerRoleDialog(window, context.profile, context.connection, role, CommonSchemaDialog.MODE_PROPERTIES);
		}
		else if (context.profile.isOracle())
		{
			dialog = new OraRoleDialog(window, context.profile, context.connection, context._database, role, CommonSchemaDialog.MODE_PROPERTIES);
		}
		else if (context.profile.isDb2Luw())
		{
			dialog = new DB2RoleDialog(window, context.profile, context.connection, context._database, role, CommonSchemaDialog.MODE_PROPERTIES);
		}
		else if (context.profile.isSybaseAnywhere())
		{
			dialog = new RoleDialog(window, context.profile, context.connection, context._database, role, CommonSchemaDialog.MODE_PROPERTIES);
		}
		else if (context.profile.isSybaseIq())
		{
			dialog = new SyIQRoleDialog(window, context.profile, context.connection, context._database, role, CommonSchemaDialog.MODE_PROPERTIES);
		}
		else if (context.profile.isPostgres())
		{
			// Unlike the other branches that take a database, this one passes the name read from
			// the connection rather than the context's database field.
			dialog = new PGRoleDialog(window, context.profile, context.connection,
					context.profile.getCurrentDatabaseName(context.connection), role, CommonSchemaDialog.MODE_PROPERTIES);
		}
		else if (context.profile.isMySql())
		{
			dialog = null;
		}
		else if (context.profile.isInformix())
		{
			dialog = null;
		}

		if (dialog != null)
		{
			dialog.setVisible(true);
		}
	}

}
