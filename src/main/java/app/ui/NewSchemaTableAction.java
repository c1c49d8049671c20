/*
 * Builds the object identity of the current selection through TableNodeInfoFactory. If the
 * profile's visual-create property allows it, it opens the table dialog in create mode. Otherwise
 * it shows a permission error through DialogUtils. The dialog starts from a TableInfo2 with an
 * empty name in the selection's database and schema.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Opens the visual table editor in create mode for the selected schema, when the profile allows
 * CREATE.
 */
public class NewSchemaTableAction extends AppAction {
    public NewSchemaTableAction() {
        super("SCHEMA_TABLE_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame manager, ActionEvent aev) {
        ObjectIdentity2 info = TableNodeInfoFactory.buildObjectInfo(manager);
        // When there is no usable identity, connection or profile, nothing is opened and no
        // message is shown.
        if (info == null || info.connection == null || info.profile == null) {
            return;
        }
        if (info.profile.getPropertyBool("property.visualeditingcreate", true)) {
            // A new table starts empty in the selected database and schema.
            TableDialog dlg = new TableDialog(manager, info.profile, info.connection,
                    new TableInfo2(info._database, "", info._schema), CommonSchemaDialog.MODE_CREATE);
            dlg.setVisible(true);
            // This is checked right after setVisible. The tree node selected in docked frame 0 is
            // refreshed only when the dialog reports a save, so cancelling leaves the tree as it
            // was.
            if (dlg.hasBeenSaved()) {
                RefreshService.refreshSelectedNode((TreeSelection) manager.getDockedFrame(0));
            }
        } else {
            DialogUtils.showOptionDialog(manager,
                    Messages.get("SchemaTableNew.Msg-PermissionFail",
                            "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."),
                    accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
    }
}
