/*
 * Opens the view editor in create mode when the profile allows creation. A missing identity,
 * connection or profile ends the action silently, and a refused permission shows an error dialog
 * instead. Only a saved dialog triggers a refresh of the selected node in the tree docked at index
 * 0.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 * Action to create a view in the selected schema, and then refresh the tree if the view was
 * created.
 */
public class SchemaViewNewAction extends AppAction {
    public SchemaViewNewAction() {
        super("SCHEMA_VIEW_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent actionEvent) {
        // Nothing happens unless the selection resolves to both a connection and a profile.
        ObjectIdentity2 info = ConnectionInfoFactory.infoFromSelection(frame);
        if (info == null)
            return;
        if (info.connection == null || info.profile == null)
            return;
        // A profile without this setting counts as allowing creation, because the default passed
        // is true.
        if (info.profile.getPropertyBool("property.visualeditingcreate", true)) {
            // The new view starts in the selected database and schema, with no name.
            ViewEditDialog dialog = new ViewEditDialog(frame, info.profile, info.connection,
                    new ViewEntry(info._database, info._schema, ""), CommonSchemaDialog.MODE_CREATE);
            dialog.setVisible(true);
            if (dialog.hasBeenSaved())
                RefreshService.refreshSelectedNode((TreeSelection) frame.getDockedFrame(0));
        } else {
            DialogUtils.showOptionDialog(frame, Messages.get("SchemaViewNew.Msg-PermissionFail", "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
    }
}
