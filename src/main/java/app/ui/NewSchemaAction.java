/*
 * Opens a schema creation dialog for the workspace's current connection. performAction gets the
 * connection and profile through ConnectionInfos, then shows either SchemaDialog or a permission
 * message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.sql.Connection;

import javax.swing.JOptionPane;

public class NewSchemaAction extends AppAction {

    public NewSchemaAction() {
        super("SCHEMA_SCHEMA_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame workspace, ActionEvent event) {
        ObjectIdentity2 object = ConnectionInfos.buildConnectionInfo(workspace);
        if( object == null ) {
            return;
        }

        Connection conn = object.connection;
        ConnectionProfile profile = object.profile;

        // SchemaDialog needs both the connection and the profile; if either is missing, nothing
        // happens.
        if ((conn == null) || (profile == null)) return;

        // true is passed as the fallback when reading the profile's property.visualeditingcreate
        // flag.
        boolean createSchema = profile.getPropertyBool("property.visualeditingcreate", true);
        if (createSchema) {
            SchemaDialog dlg = new SchemaDialog(workspace, profile, conn, CommonSchemaDialog.MODE_CREATE);
            dlg.setVisible(true);
            
            if (dlg.hasBeenSaved()) {
                // After a save, the node selected in docked frame 0 is refreshed; the cast
                // requires that frame to be a TreeSelection.
                TreeSelection selection = ((TreeSelection) workspace.getDockedFrame( 0 ));
                RefreshService.refreshSelectedNode(selection);
            }
        }
        else {
            DialogUtils.showOptionDialog(
                workspace,
                Messages.get("SchemaSchemaNew.Msg-PermissionFail",
                             "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."),
                accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.OK_OPTION);
        }
    }
}
