/*
 * Opens the properties dialog for the server user picked in the workspace. The connection, profile
 * and object name come from the current selection, and UserListLoader looks the user up. A dialog
 * class is then chosen by testing the profile's database kind in a fixed order, and the dialog
 * opens in properties mode. A missing connection, profile or user, or a kind with no dialog, ends
 * the action without any message.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageServerUserAction extends AppAction {

	public ManageServerUserAction() {
		super("MANAGE_SERVERUSER_VIEW");
	}
	

	@Override
	public void performAction(WorkspaceFrame mainframe, ActionEvent actionevent)
	{
		ObjectIdentity2 connectioninfo = ServerUserNodeInfoFactory.connectionInfoOf(mainframe);
		if(connectioninfo == null)
			return;
		// The user lookup and every dialog below need both a live connection and a profile.
		if(connectioninfo.connection == null || connectioninfo.profile == null)
			return;
		ServerUser dLogin = null;
		// For MySQL the lookup key is the object name joined to _schema with an @, so objectName
		// "bob" and _schema "x" give "bob@x"; every other kind looks up the bare object name.
		if (connectioninfo.profile.isMySql()) {
			dLogin = UserListLoader.findUser(connectioninfo.profile, connectioninfo.connection, connectioninfo.objectName + "@" + connectioninfo._schema);
		} else {
			dLogin = UserListLoader.findUser(connectioninfo.profile, connectioninfo.connection, connectioninfo.objectName);
		}
		if(dLogin == null)
			return;
		CommonSchemaDialog dialog = null;
		// The first matching check wins. Informix, and any kind not listed, leave dialog null, so
		// nothing is shown.
		if(connectioninfo.profile.isSqlServer())
		{
			dialog = new SqlServerLoginDialog(mainframe, connectioninfo.profile, connectioninfo.connection, dLogin, CommonSchemaDialog.MODE_PROPERTIES);
		} else
		if(connectioninfo.profile.isSybaseAse())
		{
			dialog = new SybaseLoginDialog(mainframe, connectioninfo.profile, connectioninfo.connection, dLogin, CommonSchemaDialog.MODE_PROPERTIES);
		} else
		if(connectioninfo.profile.isOracle())
		{
			dialog = new OracleUserDialog(mainframe, connectioninfo.profile, connectioninfo.connection, connectioninfo._database, dLogin, CommonSchemaDialog.MODE_PROPERTIES);
		} else
		if(connectioninfo.profile.isDb2Luw())
		{
			dialog = new UserPrivilegesDialog(mainframe, connectioninfo.profile, connectioninfo.connection, connectioninfo._database, dLogin, CommonSchemaDialog.MODE_PROPERTIES);
		} else
		if(connectioninfo.profile.isSybaseAnywhere())
		{
			dialog = new SyAnyUserDialog(mainframe, connectioninfo.profile, connectioninfo.connection, connectioninfo._database, dLogin, CommonSchemaDialog.MODE_PROPERTIES);
		} else
		if(connectioninfo.profile.isSybaseIq())
		{
			dialog = new UserDialog(mainframe, connectioninfo.profile, connectioninfo.connection, connectioninfo._database, dLogin, CommonSchemaDialog.MODE_PROPERTIES);
		} else
		if(connectioninfo.profile.isPostgres())
		{
			// The Postgres dialog is given the database name read from the live connection, not
			// the _database field that the Oracle, DB2, Sybase Anywhere, Sybase IQ and MySQL
			// dialogs receive.
			dialog = new PGUserDialog(mainframe, connectioninfo.profile, connectioninfo.connection, connectioninfo.profile.getCurrentDatabaseName(connectioninfo.connection), dLogin, CommonSchemaDialog.MODE_PROPERTIES);
		} else
		if(connectioninfo.profile.isMySql())
		{
			dialog = new UserEditDialog(mainframe, connectioninfo.profile, connectioninfo.connection, connectioninfo._database, dLogin, CommonSchemaDialog.MODE_PROPERTIES);
		} else
		if(connectioninfo.profile.isInformix())
		{
			// not supported
			dialog = null;
		}
		if(dialog != null)
			dialog.setVisible(true);
		else
			return;
	}

}
