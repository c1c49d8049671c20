/*
 * Opens the properties dialog for the table type chosen in the workspace tree, after looking it up
 * through CollectionTypeQuery. Each missing piece, whether the tree item, its connection or
 * profile, or the type itself, ends the action without any message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaTableTypeViewAction
    extends AppAction {
  public SchemaTableTypeViewAction() {
    super("SCHEMA_TABLETYPE_VIEW");
  }

  @Override
  public void performAction(final WorkspaceFrame context, final ActionEvent e) {
    ObjectIdentity2 item = TreeNodeInfoFactory.create(context);
    if (item == null) {
      return;
    }
    if (item.connection == null || item.profile == null) {
      return;
    }

    // A null result means the type could not be found, so nothing is shown.
    UserDefinedType typeDef = CollectionTypeQuery.findCollectionType(item.profile, item.connection, item._database, item._schema,
                                          item.objectName);
    if (typeDef == null) {
      return;
    }

    // The property defaults to true, so a profile that never sets it allows viewing. Only an
    // explicit false brings up the permission error dialog.
    if (item.profile.getPropertyBool(
        "property.visualeditingprops", true)) {
      TableTypeDialog dialog = new TableTypeDialog(context,
                                                   item.profile, item.connection, typeDef, CommonSchemaDialog.MODE_PROPERTIES);
      dialog.setVisible(true);
    }
    else {
      DialogUtils.showOptionDialog(context,
                                   Messages.get("SchemaTableTypeView.Msg-PermissionFail",
          "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."),
                                   accessDeniedMessage,
                                   JOptionPane.DEFAULT_OPTION,
                                   JOptionPane.ERROR_MESSAGE);
    }
  }
}
