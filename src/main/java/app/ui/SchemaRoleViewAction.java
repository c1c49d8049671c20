/*
 * Opens a role properties dialog for the schema node resolved from the frame, choosing the dialog
 * class by database kind, or shows an error when the profile's view setting is off. Only SQL
 * Server, Sybase ASE and Informix profiles get a dialog; for any other profile the action ends
 * without showing anything.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaRoleViewAction extends AppAction
{

    public SchemaRoleViewAction()
    {
        super("SCHEMA_ROLE_VIEW");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent ev)
    {
        // Nothing happens when no node is resolved or it lacks a connection or profile.
        ObjectIdentity2 info = RoleNodeInfoFactory.resolveTarget(frame);

        if (info == null) {
            return;
        }
        if (info.connection == null || info.profile == null) {
            return;
        }

        // The role is looked up before the permission check, so the query runs even when viewing
        // is denied; no role found means no dialog or message.
        RoleItem role = PrincipalQuery.findPrincipal(info.profile, info.connection, info._database, info._schema, info.objectName);

        if (role == null) {
            return;
        }
        
        // The profile setting defaults to true, so a profile without it allows viewing.
        if (info.profile.getPropertyBool("property.visualeditingprops", true)) {
            
            CommonSchemaDialog dialog = null;
            
            // 3 opens the dialog in view mode
            if (info.profile.isSqlServer()) {
                dialog = new SqlServerRoleDialog(frame, info.profile, info.connection, info._database,
                role, CommonSchemaDialog.MODE_PROPERTIES);                
            } else if (info.profile.isSybaseAse()) {
                dialog = new SybaseRoleDialog(frame, info.profile, info.connection, info._database,
                role, CommonSchemaDialog.MODE_PROPERTIES);                
            } else if (info.profile.isInformix()) {
                dialog = new IfxRoleDialog(frame, info.profile, info.connection, info._database,
                role, CommonSchemaDialog.MODE_PROPERTIES);
            }
            
            // A null dialog means the database kind has no role dialog, and nothing is shown.
            if (dialog != null) {
                dialog.setVisible(true);
            }
            
        } else {

            DialogUtils.showOptionDialog(frame,
                    Messages.get("SchemaRoleView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."),
                    accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
    }
}
