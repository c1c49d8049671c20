/*
 * Shows the properties of the rule selected in the tree. It builds the node's identity and finds
 * the rule by database, schema and name over the node's connection, returning silently if any step
 * yields null. The profile's visual-editing property, true by default, decides whether the rule
 * dialog opens in properties mode or a permission error dialog is shown.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaRuleViewAction extends AppAction
{
  public SchemaRuleViewAction()
  {
    super("SCHEMA_RULE_VIEW");
  }

  @Override
  public void performAction(WorkspaceFrame main, ActionEvent e)
  {
    ObjectIdentity2 info = RuleNodeInfoFactory.createRuleNodeInfo(main);
    if (info == null) return;
    if ((info.connection == null) || (info.profile == null)) return;

    RuleObject profile = RuleFinder.findRule(info.profile, info.connection, info._database, info._schema, info.objectName);
    if (profile == null) { return;
    }

    if (info.profile.getPropertyBool("property.visualeditingprops", true))
    {
      RuleDialog propVw = new RuleDialog(main, info.profile, info.connection, profile, CommonSchemaDialog.MODE_PROPERTIES);
      propVw.setVisible(true);
    }
    else {
      DialogUtils.showOptionDialog(main, 
        Messages.get("SchemaRuleView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."), 
        accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
    }
  }
}
