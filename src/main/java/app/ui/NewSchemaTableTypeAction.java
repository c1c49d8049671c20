/*
 * Action registered as SCHEMA_TABLETYPE_NEW that opens a create-mode table type dialog for the
 * current tree node's profile, connection and database, then refreshes the selected node if the
 * dialog saved.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class NewSchemaTableTypeAction extends AppAction {
  public NewSchemaTableTypeAction() {
    super("SCHEMA_TABLETYPE_NEW");
  }

  @Override
  public void performAction(final WorkspaceFrame workspace, final ActionEvent event) {
    final ObjectIdentity2 info = TreeNodeInfoFactory.create(workspace);
    if (info == null) {
      return;
    }
    // A connection and a profile are both needed; if either is null the action ends silently.
    if ((info.connection != null) && (info.profile != null)) {
    } else {
      return;
    }

    // visualeditingcreate defaults to true; when false, an error dialog is shown instead.
    if (info.profile.getPropertyBool("property.visualeditingcreate", true)) {
      TableTypeDialog dialog = new TableTypeDialog(
          workspace, info.profile, info.connection, info._database,
          CommonSchemaDialog.MODE_CREATE);
      dialog.setVisible(true);

      if (dialog.hasBeenSaved()) {
        RefreshService.refreshSelectedNode((TreeSelection) workspace.getDockedFrame(0));
      }
    } else {
      DialogUtils.showOptionDialog(
          workspace,
          Messages.get(
              "SchemaTableTypeNew.Msg-PermissionFail",
              "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."),
          accessDeniedMessage,
          JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
    }
  }
}
