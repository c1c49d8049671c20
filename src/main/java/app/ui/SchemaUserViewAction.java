/*
 * Shows the properties dialog for the database user selected in the workspace. It looks up the
 * user through DbUserLister. When the profile's visual-editing-properties setting (default true)
 * allows, it opens the user dialog that matches the server type in properties mode; otherwise it
 * shows an access-denied dialog. Missing info or a user that is not found ends the action
 * silently.
 */
package app.ui;

import java.sql.Connection;
import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaUserViewAction extends AppAction {

    public SchemaUserViewAction() {
        super("SCHEMA_USER_VIEW");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        ObjectIdentity2 info = UserNodeInfoFactory.connectionInfoOf(frame);
        if (info == null) return;
        ConnectionProfile profile = info.profile;
        UserObject userInfo = null;
        Connection connection = info.connection;
        String databaseName = info._database;
        String schemaName = info._schema;
        if (connection == null || profile == null) return;
        userInfo = DbUserLister.findUser(profile, connection, databaseName, schemaName, info.objectName);
        if (userInfo == null) return;
        if (profile.getPropertyBool("property.visualeditingprops", true)) {
            CommonSchemaDialog dialog = null;
            // Only SQL Server, Sybase ASE and Informix have a dialog here; for other server types
            // dialog stays null and nothing is shown.
            if (profile.isSqlServer()) {
                dialog = new SqlServerUserDialog(frame, profile, connection, databaseName, userInfo, CommonSchemaDialog.MODE_PROPERTIES);
            } else if (profile.isSybaseAse()) {
                dialog = new SybaseUserDialog(frame, profile, connection, databaseName, userInfo, CommonSchemaDialog.MODE_PROPERTIES);
            } else if (profile.isInformix()) {
                dialog = new IfxUserDialog(frame, profile, connection, databaseName, userInfo, CommonSchemaDialog.MODE_PROPERTIES);
            }
            if (dialog != null) {
                dialog.setVisible(true);
            }
        } else {
            DialogUtils.showOptionDialog(frame, Messages.get("SchemaUserView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
    }
}
