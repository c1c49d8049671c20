package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Action for object type ("create type ...") edit
 */
public class SchemaObjectTypeEditAction extends AppAction {
    public SchemaObjectTypeEditAction() {
        super("SCHEMA_OBJECTTYPE_EDIT");
    }

    @Override
    public void performAction(WorkspaceFrame docker, ActionEvent e) {
        ObjectIdentity2 hx = ContextInfoFactory.createFromContext(docker);
        // Nothing is edited unless a selected object has both a connection and a profile.
        if (hx == null || (hx.connection == null || hx.profile == null))
            return;

        TypeObject type = TypeCatalogQueries.findType(
            hx.profile, hx.connection, hx._database, hx._schema, hx.objectName);
        if (type != null) {
            // The permission flag defaults to true. Only when it is set does the dialog open, and
            // a confirmed edit is followed by a refresh of the selected tree node; otherwise an
            // error dialog is shown.
            if (hx.profile.getPropertyBool("property.visualeditingalter", true)) {
                ObjectTypeDialog dlg = new ObjectTypeDialog(docker, hx.profile, hx.connection,
                    type, CommonSchemaDialog.MODE_ALTER);
                dlg.setVisible(true);
                if (dlg.isOk()) {
                    // Docked frame 0 is cast to the tree selection panel.
                    TreeSelection panel = (TreeSelection)docker.getDockedFrame(0);
                    RefreshService.refreshSelectedNode(panel);
                }
            } else {
                DialogUtils.showOptionDialog(docker,
                    Messages.get("SchemaObjectTypeEdit.Msg-PermissionFail",
                        "Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]."), 
                    accessDeniedMessage,
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
