/*
 * Runs the inherited rules action and then passes scriptText, whatever its value, to
 * openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptRulePermissionsRevokeNewWindowAction
  extends RulesScriptAction
{
  public ScriptRulePermissionsRevokeNewWindowAction() {
    // Only the command key differs here; behaviour otherwise comes from RulesScriptAction.
    super("SCRIPT_RULE_PERMISSIONS_REVOKE_NEWWIN");
  }
  
  @Override
  public void performAction(WorkspaceFrame context, ActionEvent e) {
    // This must run first, because it produces the scriptText that is opened below.
    super.performAction(context, e);
    openInNewWindow(context, scriptText);
  }
}
