/*
 * Opens the cluster properties dialog for the object selected in the workspace frame. It resolves
 * the selection context and loads the cluster through OracleClusterReader. It then shows
 * ClusterDialog in properties mode when the profile's visual-editing-properties setting (default
 * true) allows, and an access-denied dialog otherwise. A missing context, connection, profile or
 * cluster ends the action silently.
 */
package app.ui;

import java.sql.Connection;
import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaClusterViewAction extends AppAction
{
  public SchemaClusterViewAction()
  {
    super("SCHEMA_CLUSTER_VIEW");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e)
  {
    ObjectIdentity2 contextInfo = SchemaContextFactory.resolveContext(frame);
    if (contextInfo == null)
      return;
    ConnectionProfile profile = contextInfo.profile;
    Connection connection = contextInfo.connection;
    // The context's _database, _schema and objectName fields go in as the schema name, object name
    // and detail arguments.
    String schemaName = contextInfo._database;
    String objectName = contextInfo._schema;
    String detail = contextInfo.objectName;
    if ((connection == null) || (profile == null))
      return;
    ClusterInfo clusterInfo = OracleClusterReader.loadCluster(profile, connection, schemaName, objectName, detail);
    if (clusterInfo == null)
      return;
    if (profile.getPropertyBool("property.visualeditingprops", true))
      new ClusterDialog(frame, profile, connection, clusterInfo, CommonSchemaDialog.MODE_PROPERTIES).setVisible(true);
    else
      DialogUtils.showOptionDialog(frame, Messages.get("SchemaClusterView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
  }
}
