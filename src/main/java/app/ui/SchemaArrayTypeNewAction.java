/*
 * Action that opens an ArrayTypeDialog in create mode for the database of the selected schema
 * node, then refreshes that node once the dialog reports a save. It stops silently when no node,
 * connection or profile is resolved. It shows a permission error instead when the profile's
 * visual-editing create property is false.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaArrayTypeNewAction extends AppAction
{
    public SchemaArrayTypeNewAction()
    {
        super("SCHEMA_ARRAYTYPE_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        ObjectIdentity2 identity = SchemaNodeDescriber.describeNode(frame);
        if (identity == null)
        {
            return;
        }

        if (identity.connection == null || identity.profile == null)
        {
            return;
        }

        // The property is read with true as the second argument, and only a false result blocks
        // creation.
        if (!identity.profile.getPropertyBool("property.visualeditingcreate", true))
        {
            DialogUtils.showOptionDialog(
                    frame,
                    Messages.get("SchemaArrayTypeNew.Msg-PermissionFail",
                            "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."),
                    accessDeniedMessage,
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.ERROR_MESSAGE
            );
            return;
        }

        ArrayTypeDialog dialog = new ArrayTypeDialog(
                frame,
                identity.profile,
                identity.connection,
                identity._database,
                CommonSchemaDialog.MODE_CREATE
        );

        dialog.setVisible(true);
        // hasBeenSaved is checked after setVisible returns, so the tree is refreshed only when the
        // dialog was saved.
        if (dialog.hasBeenSaved())
        {
            RefreshService.refreshSelectedNode((TreeSelection)frame.getDockedFrame(0));
        }
    }
}
