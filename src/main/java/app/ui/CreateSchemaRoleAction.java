package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/** Create a new schema role  */
public class CreateSchemaRoleAction extends AppAction {

  public CreateSchemaRoleAction() {
    super("SCHEMA_ROLE_NEW");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent evt) {

    ObjectIdentity2 identity;
    ConnectionProfile server;
    CommonSchemaDialog dialog = null;

    // The action returns quietly when no target, connection or profile is resolved.
    identity = RoleNodeInfoFactory.resolveTarget(frame);

    if (identity == null) {
      return;
    }

    if ((identity.connection == null) || (identity.profile == null)) {
      /*// No connection - nothing we can do */
      return;
    }

    server = identity.profile;

    // Create is allowed when the property is unset; only an explicit false blocks it here.
    if (!server.getPropertyBool("property.visualeditingcreate", true)) {
      /*// If Visual Editing - Create property is disabled - show an */
      /*// error and return. */
      DialogUtils.showOptionDialog(frame, Messages.get("SchemaRoleNew.Msg-PermissionFail",
        "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."),
        accessDeniedMessage,
        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);

      return;
    }

    // Only SQL Server, Sybase ASE and Informix get a dialog. For any other server, dialog stays
    // null and the action does nothing.
    if (server.isSqlServer()) {
      /*// Microsoft SQL */
      dialog = new SqlServerRoleDialog(frame,
        server,
        identity.connection,
        identity._database, null, CommonSchemaDialog.MODE_CREATE);

    }
    else if (server.isSybaseAse()) {
      /*// Sybase ASE */
      dialog = new SybaseRoleDialog(frame,
        server,
        identity.connection,
        identity._database, null, CommonSchemaDialog.MODE_CREATE);

    }
    else if (server.isInformix()) {
      /*// Informix */
      dialog = new IfxRoleDialog(frame,
        identity.profile,
        identity.connection,
        identity._database, null, CommonSchemaDialog.MODE_CREATE);
    }

    if (dialog != null) {
      dialog.setVisible(true);

      // The tree is refreshed only after a save, and docked frame 0 must be a TreeSelection.
      if (dialog.hasBeenSaved()) {
        /*// If a new role was created - refresh the appropriate tree node. */
        TreeSelection cf = (TreeSelection) frame.getDockedFrame(0);
        RefreshService.refreshSelectedNode(cf);
      }
    }
  }
}
