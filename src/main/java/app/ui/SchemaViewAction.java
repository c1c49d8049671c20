package app.ui;

import java.awt.event.ActionEvent;

public class SchemaViewAction extends AppAction
{
  public SchemaViewAction()
  {
    super("SCHEMA_VIEW_VIEW");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent paramActionEvent)
  {
    ObjectIdentity2 localObjectIdentity2 = ViewInfoFactory.buildViewInfo(frame);
    // Each missing piece ends the action silently, without a message.
    if (localObjectIdentity2 == null)
      return;
    if ((localObjectIdentity2.connection == null) || (localObjectIdentity2.profile == null))
      return;
    ViewEntry localViewEntry = MetadataLoader.getViewDefinition(localObjectIdentity2.profile, localObjectIdentity2.connection, localObjectIdentity2._database, localObjectIdentity2._schema, localObjectIdentity2.objectName);
    if (localViewEntry == null)
      return;

    // An unset property counts as true. When it is false, a permission message is shown instead of
    // the edit dialog.
    if (localObjectIdentity2.profile.getPropertyBool("property.visualeditingprops", true))
    {
      new ViewEditDialog(frame, localObjectIdentity2.profile, localObjectIdentity2.connection, localViewEntry, CommonSchemaDialog.MODE_PROPERTIES).setVisible(true);
    }
    else
    {
      DialogUtils.showOptionDialog(frame,
        Messages.get("SchemaViewView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."),
        accessDeniedMessage, -1, 0);
    }
  }
}
