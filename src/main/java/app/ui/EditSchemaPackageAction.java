/*
 * Opens the package editor in alter mode for the schema package selected in the workspace. If the
 * dialog reports a save, the selected tree node is refreshed. Nothing happens when the selection
 * has no info, connection or profile, or when the package is not found. The profile setting
 * property.visualeditingalter, which defaults to true, decides between opening the editor and
 * showing a permission error.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class EditSchemaPackageAction extends AppAction {
  public EditSchemaPackageAction() {
    super("SCHEMA_PACKAGE_EDIT");
  }

  public void performAction(WorkspaceFrame frame, ActionEvent e) {
    ObjectIdentity2 info = ConnectionInfoFactory.infoFromSelection(frame);
    if (info == null) {
      return;
    }
    if ((info.connection == null) || (info.profile == null))
      return;
    DbPackage schemaPackage = PackageQueries.findPackage(info.profile,
        info.connection, info._database, info._schema,
        info.objectName);
    if (schemaPackage == null) {
      return;
    }
    if (info.profile.getPropertyBool("property.visualeditingalter",
        true)) {
      PackageEditorDialog dialog = new PackageEditorDialog(frame, info.profile,
          info.connection, schemaPackage, CommonSchemaDialog.MODE_ALTER);
      dialog.setVisible(true);
      // hasBeenSaved is read after setVisible returns, so the tree is refreshed only when the
      // dialog recorded a save.
      if (dialog.hasBeenSaved()) {
        // Docked frame 0 is cast to TreeSelection so that its selected node can be reloaded to
        // show the altered package.
        RefreshService.refreshSelectedNode((TreeSelection) frame
            .getDockedFrame(0));
      }
    } else {
      DialogUtils.showOptionDialog(frame, Messages
          .get("SchemaPackageEdit.Msg-PermissionFail",
              "Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]."),
          accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
    }
  }
}
