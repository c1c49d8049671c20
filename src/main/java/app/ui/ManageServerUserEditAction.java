/*
 * Opens the edit dialog for the server user selected in the workspace tree. It resolves the
 * selection to an identity, looks up the user through UserListLoader, picks a dialog class by
 * database type and shows it. After a save it refreshes the selected tree node. If the identity,
 * connection, profile or user is missing, the action ends silently.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageServerUserEditAction extends AppAction {

    public ManageServerUserEditAction() {
        super("MANAGE_SERVERUSER_EDIT");
    }

    @Override
    public void performAction(final WorkspaceFrame currentFrame, ActionEvent e) {
        ObjectIdentity2 identity = ServerUserNodeInfoFactory.connectionInfoOf(currentFrame);
        if (identity == null) {
            return;
        }

        if (identity.connection == null || identity.profile == null) {
            return;
        }

        Object xx = null;
        ServerUser user = null;
        // MySQL accounts are looked up by the combined name@_schema string; for example,
        // objectName app with _schema localhost becomes app@localhost. Other databases use the
        // bare name.
        if (identity.profile.isMySql()) {
            user = UserListLoader.findUser(identity.profile, identity.connection, identity.objectName + "@" + identity._schema);
        }
        else {
            user = UserListLoader.findUser(identity.profile, identity.connection, identity.objectName);
        }
        if (user == null) {
            return;
        }

        CommonSchemaDialog dlg = null;

        // 2 opens the dialog in edit mode
        if (identity.profile.isSqlServer()) {
            dlg = new SqlServerLoginDialog(currentFrame, identity.profile, identity.connection, user, CommonSchemaDialog.MODE_ALTER);
        }
        else if (identity.profile.isSybaseAse()) {
            dlg = new SybaseLoginDialog(currentFrame, identity.profile, identity.connection, user, CommonSchemaDialog.MODE_ALTER);
        }
        else if (identity.profile.isOracle()) {
            dlg = new OracleUserDialog(currentFrame, identity.profile, identity.connection, identity._database, user, CommonSchemaDialog.MODE_ALTER);
        }
        else if (identity.profile.isDb2Luw()) {
            dlg = new UserPrivilegesDialog(currentFrame, identity.profile, identity.connection, identity._database, user, CommonSchemaDialog.MODE_ALTER);
        }
        else if (identity.profile.isSybaseAnywhere()) {
            dlg = new SyAnyUserDialog(currentFrame, identity.profile, identity.connection, identity._database, user, CommonSchemaDialog.MODE_ALTER);
        }
        else if (identity.profile.isSybaseIq()) {
            dlg = new UserDialog(currentFrame, identity.profile, identity.connection, identity._database, user, CommonSchemaDialog.MODE_ALTER);
        }
        else if (identity.profile.isPostgres()) {
            // Postgres asks the live connection for its current database instead of using
            // identity._database.
            dlg = new PGUserDialog(currentFrame, identity.profile, identity.connection, identity.profile.getCurrentDatabaseName(identity.connection), user, CommonSchemaDialog.MODE_ALTER);
        }
        else if (identity.profile.isMySql()) {
            dlg = new UserEditDialog(currentFrame, identity.profile, identity.connection, identity._database, user, CommonSchemaDialog.MODE_ALTER);
        }
        else if (identity.profile.isInformix()) {
            // Informix has no edit dialog, so the action ends without showing anything, and so
            // does any database type not matched above.
            dlg = null;
        }

        if (dlg != null) {
            // hasBeenSaved is checked after setVisible returns, and the docked tree's selected
            // node is refreshed only when the dialog reports a save.
            dlg.setVisible(true);
            if (dlg.hasBeenSaved()) {
                RefreshService.refreshSelectedNode((TreeSelection) currentFrame.getDockedFrame(0));
            }
        }
    }
}
