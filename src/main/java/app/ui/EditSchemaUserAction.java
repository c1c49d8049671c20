/*
 * Menu action that opens an alter dialog for the selected schema user on SQL Server, Sybase ASE or
 * Informix connections.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class EditSchemaUserAction extends AppAction {

  public EditSchemaUserAction() {
    super("SCHEMA_USER_EDIT");
  }

  @Override
  public void performAction(WorkspaceFrame context, ActionEvent e) {
    ObjectIdentity2 info = UserNodeInfoFactory.connectionInfoOf(context);
    // Nothing happens when there is no selected node, connection or profile, or when the user
    // cannot be found.
    if (info == null) return;
    if (info.connection == null || info.profile == null) return;

    UserObject uinfo = DbUserLister.findUser(info.profile, info.connection, info._database, info._schema, info.objectName);
    if (uinfo == null) return;

    // The server registration property controls visual altering and defaults to allowed when it is
    // unset.
    if (info.profile.getPropertyBool("property.visualeditingalter", true)) {
      CommonSchemaDialog dialog = null;
      // Any other server type leaves the dialog null, and the action then does nothing.
      if (info.profile.isSqlServer()) {
        dialog = new SqlServerUserDialog(context, info.profile, info.connection, info._database, uinfo, CommonSchemaDialog.MODE_ALTER);
      } else if (info.profile.isSybaseAse()) {
        dialog = new SybaseUserDialog(context, info.profile, info.connection, info._database, uinfo, CommonSchemaDialog.MODE_ALTER);
      }
      else if (info.profile.isInformix()) {
        dialog = new IfxUserDialog(context, info.profile, info.connection, info._database, uinfo, CommonSchemaDialog.MODE_ALTER);
      }
      if (dialog != null){
        dialog.setVisible(true);
        // setVisible blocks because the dialog is modal, so hasBeenSaved reflects what the user
        // did in it.
        if (dialog.hasBeenSaved()){
          // Expects docked frame 0 to be a TreeSelection; otherwise the cast throws.
          TreeSelection frame = (TreeSelection) context.getDockedFrame(0);
          RefreshService.refreshSelectedNode(frame);
        }
      }
    } else {
      // Shown when the profile forbids alter operations.
      DialogUtils.showOptionDialog(context, Messages.get("SchemaUserEdit.Msg-PermissionFail", "Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
    }
  }

}
