/*
 * Opens a create-user dialog for the server of the selected tree node, and the profile's dialect
 * picks the dialog class. Every branch passes a null user and MODE_CREATE. After setVisible
 * returns, a dialog that reports a save makes the selected tree node refresh.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageServerUserNewAction extends AppAction {

    public ManageServerUserNewAction() {
        super("MANAGE_SERVERUSER_NEW");
    }

    /**
     * Opens the dialect's user dialog in create mode. It returns silently when there is no
     * connection or profile.
     */
    @Override
    public void performAction(final WorkspaceFrame currentFrame, ActionEvent e) {
        ObjectIdentity2 identity = ServerUserNodeInfoFactory.connectionInfoOf(currentFrame);
        if (identity == null || identity.connection == null || identity.profile == null) {
            return;
        }

        // Stays null when no branch matches the dialect, and then nothing opens.
        CommonSchemaDialog dlg = null;

        // 1 opens the dialog in create mode, with no user
        if (identity.profile.isSqlServer()) {
            dlg = new SqlServerLoginDialog(currentFrame, identity.profile, identity.connection, null, CommonSchemaDialog.MODE_CREATE);
        }
        else if (identity.profile.isSybaseAse()) {
            dlg = new SybaseLoginDialog(currentFrame, identity.profile, identity.connection, null, CommonSchemaDialog.MODE_CREATE);
        }
        else if (identity.profile.isOracle()) {
            // The Oracle, DB2, Sybase Anywhere, Sybase IQ and MySQL dialogs also receive the
            // node's database.
            dlg = new OracleUserDialog(currentFrame, identity.profile, identity.connection, identity._database, null, CommonSchemaDialog.MODE_CREATE);
        }
        else if (identity.profile.isDb2Luw()) {
            dlg = new UserPrivilegesDialog(currentFrame, identity.profile, identity.connection, identity._database, null, CommonSchemaDialog.MODE_CREATE);
        }
        else if (identity.profile.isSybaseAnywhere()) {
            dlg = new SyAnyUserDialog(currentFrame, identity.profile, identity.connection, identity._database, null, CommonSchemaDialog.MODE_CREATE);
        }
        else if (identity.profile.isSybaseIq()) {
            dlg = new UserDialog(currentFrame, identity.profile, identity.connection, identity._database, null, CommonSchemaDialog.MODE_CREATE);
        }
        else if (identity.profile.isPostgres()) {
            // PostgreSQL receives the current database name that the profile reports for this
            // connection, not the node's database.
            dlg = new PGUserDialog(currentFrame, identity.profile, identity.connection, identity.profile.getCurrentDatabaseName(identity.connection), null, CommonSchemaDialog.MODE_CREATE);
        }
        else if (identity.profile.isMySql()) {
            dlg = new UserEditDialog(currentFrame, identity.profile, identity.connection, identity._database, null, CommonSchemaDialog.MODE_CREATE);
        }

        if (dlg != null) {
            dlg.setVisible(true);
            // When hasBeenSaved is false the tree is left as it is.
            if (dlg.hasBeenSaved()) {
                RefreshService.refreshSelectedNode((TreeSelection) currentFrame.getDockedFrame(0));
            }
        }
    }
}
