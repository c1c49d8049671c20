/*
 * Resolves the selected tree item and looks up its user-defined table type. When the profile
 * allows ALTER, it opens the type dialog in alter mode; otherwise it shows a permission error. An
 * incomplete selection or an unknown type ends the command with no message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 * Opens the table-type dialog to alter the type selected in the workspace tree, and refreshes the
 * selected node once it is saved.
 */
public class AlterTableTypeAction extends AppAction {
  public AlterTableTypeAction() {
    super("SCHEMA_TABLETYPE_EDIT");
  }

  @Override
  public void performAction(final WorkspaceFrame context, final ActionEvent e) {
    ObjectIdentity2 item = TreeNodeInfoFactory.create(context);
    if (item == null || item.connection == null || item.profile == null) {
      return;
    }

    UserDefinedType typeDef = CollectionTypeQuery.findCollectionType(item.profile, item.connection, item._database,
        item._schema, item.objectName);
    if (typeDef == null) {
      return;
    }

    // ALTER is allowed unless the registration turns this property off.
    if (item.profile.getPropertyBool("property.visualeditingalter", true)) {
      TableTypeDialog dialog = new TableTypeDialog(context, item.profile, item.connection, typeDef, CommonSchemaDialog.MODE_ALTER);
      dialog.setVisible(true);
      // The saved flag is read once setVisible returns, and only a save refreshes the node
      // selected in docked frame 0.
      if (dialog.hasBeenSaved()) {
        RefreshService.refreshSelectedNode((TreeSelection) context.getDockedFrame(0));
      }
    } else {
      DialogUtils.showOptionDialog(context,
          Messages.get("SchemaTableTypeEdit.Msg-PermissionFail",
              "Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]."),
          accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
    }
  }
}
