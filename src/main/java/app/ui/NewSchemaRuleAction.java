/*
 * Opens the rule dialog in create mode for the rule node resolved from the workspace, but only
 * when that node info carries both a connection and a profile. A boolean profile property decides
 * whether creation is allowed; when it is false an error dialog names the local permission
 * instead. The tree's selected node is refreshed only after the dialog reports a save.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class NewSchemaRuleAction extends AppAction
{
  public NewSchemaRuleAction()
  {
    super("SCHEMA_RULE_NEW");
  }

  @Override
  public void performAction(WorkspaceFrame winWorkspace, ActionEvent event)
  {
    ObjectIdentity2 nodeInfo = RuleNodeInfoFactory.createRuleNodeInfo(winWorkspace);
    if (nodeInfo == null) return;

    // Without both a connection and a profile the action does nothing and shows no message.
    if(nodeInfo.connection != null
       && nodeInfo.profile != null)
      {
        // checking permission
        if (nodeInfo.profile.getPropertyBool("property.visualeditingcreate", true))
          {
            RuleDialog dlg = new RuleDialog(
                                                               winWorkspace,
                                                               nodeInfo.profile,
                                                               nodeInfo.connection,
                                                               nodeInfo._database,
                                                               CommonSchemaDialog.MODE_CREATE);
            dlg.setVisible(true);

            if(dlg.hasBeenSaved())
              {
                // The cast requires docked frame 0 to be a TreeSelection.
                RefreshService.refreshSelectedNode((TreeSelection)winWorkspace.getDockedFrame(0));
              }
          }
        else
          {
            // A denied creation only informs the user; no dialog opens and the tree is left as it
            // is.
            DialogUtils.showOptionDialog(winWorkspace,
                                         Messages.get("SchemaRuleNew.Msg-PermissionFail", "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."),
                                         accessDeniedMessage,
                                         JOptionPane.DEFAULT_OPTION,
                                         JOptionPane.ERROR_MESSAGE);
          }
        return;
      }
  }
}
