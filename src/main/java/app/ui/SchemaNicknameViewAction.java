/*
 * Opens the properties dialog for the synonym selected in the workspace tree. It resolves the node
 * context, requires both a connection and a profile, and looks up the synonym by database, schema
 * and name. If any of these is missing, it stops without a message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaNicknameViewAction extends AppAction
{
  // ---------- Constructor ----------

  public SchemaNicknameViewAction()
  {
    super("SCHEMA_NICKNAME_VIEW");
  }

  // ---------- Implementation of AppAction ----------

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e)
  {
    ObjectIdentity2 nodeInfo = NodeContextUtil.createNodeContext(frame);

    if (nodeInfo == null)
    {
      return;
    }

    if ((nodeInfo.connection == null) || (nodeInfo.profile == null))
    {
      return;
    }

    SynonymInfo info = SynonymQueries.findSynonym(nodeInfo.profile, nodeInfo.connection, 
      nodeInfo._database, nodeInfo._schema, nodeInfo.objectName);

    if (info == null)
    {
      return;
    }

    // The profile property defaults to true, so the dialog opens unless the property is explicitly
    // turned off; otherwise a permission error is shown.
    if (nodeInfo.profile.getPropertyBool("property.visualeditingprops", true) == true)
    {
      SynonymDialog dialog = new SynonymDialog(frame, nodeInfo.profile, 
        nodeInfo.connection, info, CommonSchemaDialog.MODE_PROPERTIES);

      dialog.setVisible(true);
    }
    else
    {
      DialogUtils.showOptionDialog(frame,
        Messages.get("SchemaNicknameView.Msg-PermissionFail",
          "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."),
        accessDeniedMessage,
        JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
    }
  }  
}
