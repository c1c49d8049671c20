/*
 * Opens the index editor in create mode for the table that the current selection resolves to,
 * after checking the profile's create permission. The identity built from the frame supplies the
 * profile, connection, database, schema and table. The tree docked at index 0 is refreshed only
 * when the dialog reports a save.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 * Action to create an index on the selected table, and then refresh the tree if it was saved.
 */
public class SchemaIndexNewAction extends AppAction
{
    public SchemaIndexNewAction()
    {
        super("SCHEMA_INDEX_NEW"); //$NON-NLS-1$
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        // A null identity or a missing connection or profile ends the action silently.
        ObjectIdentity2 identity = IndexNodeInfoBuilder.buildNodeInfo(frame);
        if (identity == null || identity.connection == null || identity.profile == null)
            return;

        // A profile without this setting counts as allowing creation, because the default passed
        // is true.
        if (!identity.profile.getPropertyBool("property.visualeditingcreate", true))
        {
            DialogUtils.showOptionDialog(frame, Messages.get("SchemaIndexNew.Msg-PermissionFail",
                "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."),
                accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return;
        }
        IndexDialog newIndex = new IndexDialog(frame, identity.profile, identity.connection,
                identity._database, identity.schemaName, identity._tableName, CommonSchemaDialog.MODE_CREATE);
        newIndex.setVisible(true);
        if (newIndex.hasBeenSaved())
        {
            // The frame docked at index 0 is cast to the tree selection, and only its selected
            // node is refreshed.
            RefreshService.refreshSelectedNode((TreeSelection) frame.getDockedFrame(0));
        }
    }
}
