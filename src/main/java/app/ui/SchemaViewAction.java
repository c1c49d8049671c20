/*
 * Opens the view properties dialog for the view identified from the workspace, or shows an error
 * dialog when the profile's local permission for visual property editing is off.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaViewAction extends AppAction
{
  public SchemaViewAction()
  {
    super("SCHEMA_VIEW_VIEW");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e)
  {
    // A null info, connection, profile or view definition ends the action silently, without any
    // message to the user.
    ObjectIdentity2 info = ViewInfoFactory.buildViewInfo(frame);
    if (info == null)
      return;
    if ((info.connection == null) || (info.profile == null))
      return;
    ViewEntry view = MetadataLoader.getViewDefinition(info.profile, info.connection, info._database, info._schema, info.objectName);
    if (view == null)
      return;

    // The permission defaults to true when the profile has no "property.visualeditingprops"
    // setting.
    if (info.profile.getPropertyBool("property.visualeditingprops", true))
    {
      new ViewEditDialog(frame, info.profile, info.connection, view, CommonSchemaDialog.MODE_PROPERTIES).setVisible(true);
    }
    else
    {
      DialogUtils.showOptionDialog(frame,
        Messages.get("SchemaViewView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."),
        accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
    }
  }
}
