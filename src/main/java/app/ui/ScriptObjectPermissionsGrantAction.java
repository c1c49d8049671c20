/*
 * Grant-script action that generates the script through its parent and then opens it in a new
 * window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptObjectPermissionsGrantAction extends GenerateObjectTypePermissionsGrantScriptAction {

  public ScriptObjectPermissionsGrantAction() {
    super("SCRIPT_OBJECTTYPE_PERMISSIONS_GRANT_NEWWIN");
  }

  @Override
  public void performAction(WorkspaceFrame context, ActionEvent e) {
    // The parent call must run first because it fills generatedScript.
    super.performAction(context, e);
    openInNewWindow(context, generatedScript);
  }

}
