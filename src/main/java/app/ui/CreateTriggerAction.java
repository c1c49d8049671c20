/*
 * Creates a trigger from the schema tree. The action resolves the selected node's context and
 * checks the profile's local create permission, then shows TriggerDialog in create mode for the
 * node's database. After the dialog, it refreshes the selected tree node only if the dialog saved.
 * When creation is not allowed, it shows an error instead.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 * Opens the trigger dialog to create a trigger for the selected node when the local create
 * permission allows it.
 */
public class CreateTriggerAction extends AppAction {
  public CreateTriggerAction() {
    super("SCHEMA_TRIGGER_NEW");
  }

  @Override
  public void performAction(final WorkspaceFrame workspace, final ActionEvent event) {
    // Without node context, a connection and a profile there is nothing to create against, so the
    // action returns without any message.
    final ObjectIdentity2 info = TreeNodeInfoFactory.create(workspace);
    if (info == null || info.connection == null || info.profile == null) {
      return;
    }

    // Creation is allowed unless this property is set to false.
    if (info.profile.getPropertyBool("property.visualeditingcreate", true)) {
      TriggerDialog dialog = new TriggerDialog(workspace, info.profile, info.connection, info._database, CommonSchemaDialog.MODE_CREATE);
      dialog.setVisible(true);

      // The tree is refreshed only when the dialog saved something.
      if (dialog.hasBeenSaved()) {
        // Docked frame 0 is cast to TreeSelection, so the refresh targets that frame's current
        // selection.
        RefreshService.refreshSelectedNode((TreeSelection) workspace.getDockedFrame(0));
      }
    } else {
      DialogUtils.showOptionDialog(workspace,
          Messages.get("SchemaTriggerNew.Msg-PermissionFail",
              "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."),
          accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
    }
  }
}
