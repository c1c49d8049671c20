/*
 * Opens the schema dialog in properties mode for the connection of the current selection, guarded
 * by the profile's view-properties permission. The identity from ConnectionInfos supplies the
 * profile and connection, and no tree refresh follows.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import javax.swing.JOptionPane;

public class SchemaSchemaViewAction extends AppAction {
  public SchemaSchemaViewAction() {
    super("SCHEMA_SCHEMA_VIEW");
  }

  @Override
  public void performAction(WorkspaceFrame owner, ActionEvent evt) {
    ObjectIdentity2 oid = ConnectionInfos.buildConnectionInfo(owner);

    if (oid == null)
      return;

    ConnectionProfile profile = oid.profile;
    Connection conn = oid.connection;

    // Nothing opens without both a profile and a connection.
    if ((conn == null) || (profile == null)) {
      return;
    }

    // Viewing is allowed unless the profile turns off visualeditingprops; a missing setting counts
    // as allowed.
    if (profile.getPropertyBool("property.visualeditingprops", true)) {
      // Only the profile and connection are passed; the dialog gets no database or schema from the
      // identity.
      SchemaDialog schema = new SchemaDialog(owner, profile, conn, CommonSchemaDialog.MODE_PROPERTIES);
      schema.setVisible(true);
    }
    else {
      DialogUtils.showOptionDialog(owner, Messages.get("SchemaSchemaView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
    }
  }
}
