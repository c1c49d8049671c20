/*
 * Opens the array-type properties dialog for the schema node resolved from the frame, or shows an
 * error when the profile's view setting is off. It resolves the node, looks up its array type
 * through the profile and connection, and opens the dialog in properties mode.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaArrayTypeViewAction extends AppAction
{
    public SchemaArrayTypeViewAction()
    {
        super("SCHEMA_ARRAYTYPE_VIEW");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent ev)
    {  
        
        // Nothing happens when no node is resolved or it lacks a connection or profile.
        ObjectIdentity2 info = SchemaNodeDescriber.describeNode(frame);

        if (info == null) {
            return;
        }
        if (info.connection == null || info.profile == null) {
            return;
        }      
              
        // The profile setting defaults to true, so a profile without it allows viewing.
        if (info.profile.getPropertyBool("property.visualeditingprops", true)) {
            
            ArrayTypeInfo type = OracleArrayTypeQuery.findArrayType(info.profile, info.connection,
                    info._database, info._schema, info.objectName);

            // No matching array type means no dialog and no message.
            if (type == null) {
                return;
            }      
            
            // 3 opens the dialog in view mode
            ArrayTypeDialog dialog = new ArrayTypeDialog(frame, info.profile, info.connection,
                    type, CommonSchemaDialog.MODE_PROPERTIES);
            dialog.setVisible(true);

        } else {

            // Uses the AppAction accessDeniedMessage as the dialog title with an error icon.
            DialogUtils.showOptionDialog(frame,
                    Messages.get("SchemaArrayTypeView.Msg-PermissionFail", "Local Permission: VIEW not allowed. [Change in Server Registration->Permissions]."),
                    accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
    }
}
