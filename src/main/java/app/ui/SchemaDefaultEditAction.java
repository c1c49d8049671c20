/*
 * Action that opens the default-value editor in alter mode for the schema object selected in the
 * workspace, provided the connection profile allows visual alter editing, and otherwise shows a
 * permission error dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaDefaultEditAction extends AppAction
{
  public SchemaDefaultEditAction()
  {
    super("SCHEMA_DEFAULT_EDIT");
  }

  @Override
  public void performAction(WorkspaceFrame parent, ActionEvent event)
  {
    ObjectIdentity2 nodeInfo = SchemaNodeInfoFactory.buildNodeInfo(parent);
    // Each lookup step returns silently when its result is missing: no node info, no connection or
    // profile, or no matching object found by SqlObjectLister.
    if (nodeInfo == null)
    {
      return;
    }

    if ((nodeInfo.connection == null) || (nodeInfo.profile == null))
    {
      return;
    }

    DatabaseObject2 objectToAlter = SqlObjectLister.findObject(nodeInfo.profile, nodeInfo.connection, nodeInfo._database, nodeInfo._schema, nodeInfo.objectName);

    if (objectToAlter == null)
    {
      return;
    }

    // The permission property defaults to true, so profiles that never set it allow editing.
    if (nodeInfo.profile.getPropertyBool("property.visualeditingalter", true))
    {
      DefaultValueDialog defaultEditDialog = new DefaultValueDialog(
              parent, nodeInfo.profile, nodeInfo.connection, nodeInfo._database, objectToAlter, CommonSchemaDialog.MODE_ALTER);

      defaultEditDialog.setVisible(true);

      // The schema tree is refreshed only when the dialog reports a save; docked frame 0 must be a
      // TreeSelection.
      if (defaultEditDialog.hasBeenSaved())
      {
        TreeSelection schemaFrame = (TreeSelection)parent.getDockedFrame(0);
        RefreshService.refreshSelectedNode(schemaFrame);
      }
    }
    else
    {
      DialogUtils.showOptionDialog(
              parent,
              Messages.get("SchemaDefaultEdit.Msg-PermissionFail", "Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]."),
              accessDeniedMessage,
              JOptionPane.DEFAULT_OPTION,
              JOptionPane.ERROR_MESSAGE);
    }
  }
}
