/*
 * Opens the database properties dialog for the database identified from the workspace frame, after
 * loading its details and then its file groups. Every lookup that yields null, or an identity
 * lacking a connection or profile, ends the action without a message. A boolean profile property
 * decides between showing the dialog and showing an error box.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaDatabaseViewAction
  extends AppAction {
  public SchemaDatabaseViewAction() {
    super("SCHEMA_DATABASE_VIEW");
  }

  @Override
  public void performAction(WorkspaceFrame parent, ActionEvent e) {
    ObjectIdentity2 ident = DatabaseInfoFactory.createDatabaseInfo(parent);
    if (ident == null) {
      return;
    }
    if (ident.connection == null || ident.profile == null) {
      return;
    }

    DatabaseInfo dbInfo = DatabaseInfoQuery.getDatabase(ident.profile,
                                                        ident.connection,
                                                        ident._database);
    if (dbInfo == null) {
      return;
    }
    // The result replaces dbInfo and is checked for null again before it is used.
    dbInfo = DatabaseInfoQuery.loadFileGroups(ident.profile,
                                              ident.connection,
                                              dbInfo);
    if (dbInfo == null) {
      return;
    }

    // An unset property counts as true, so viewing is allowed by default.
    boolean allow = ident.profile.getPropertyBool(
                        "property.visualeditingprops", true);

    if (allow) {
      DatabasePropertiesDialog dlg = new DatabasePropertiesDialog(parent,
          ident.profile, ident.connection, dbInfo, CommonSchemaDialog.MODE_PROPERTIES);
      dlg.setVisible(true);
    }
    else // no permission to view/edit db properties
    {
      DialogUtils.showOptionDialog(parent, Messages.get(
          "SchemaDatabaseView.Msg-PermissionFail",
          "Local Permission: View Properties not allowed. " +
          "[Change in Server Registration->Permissions]."), accessDeniedMessage,
                                   JOptionPane.DEFAULT_OPTION,
                                   JOptionPane.ERROR_MESSAGE);
    }
  }
}
