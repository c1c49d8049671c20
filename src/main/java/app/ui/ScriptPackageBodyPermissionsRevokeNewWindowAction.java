/*
 * Runs the inherited PackageBodiesScriptAction step and opens the script it produced in a new
 * window for the same frame, whose parameter is named owner here.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptPackageBodyPermissionsRevokeNewWindowAction extends PackageBodiesScriptAction {

  public ScriptPackageBodyPermissionsRevokeNewWindowAction() {
    super("SCRIPT_PACKAGEBODY_PERMISSIONS_REVOKE_NEWWIN");
  }

  @Override
  public void performAction(WorkspaceFrame owner, ActionEvent e) {
    super.performAction(owner, e);
    // Runs after super.perform, which builds the script that is opened here.
    openInNewWindow(owner, script);
  }
}
