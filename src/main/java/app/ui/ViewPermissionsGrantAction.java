/*
 * Runs the inherited grant-script action and, when it leaves a script, opens a query window and
 * inserts that script into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ViewPermissionsGrantAction extends GenerateViewPermissionsGrantScriptAction {

  public ViewPermissionsGrantAction() {
    super("SCRIPT_VIEW_PERMISSIONS_GRANT");
  }

  @Override
  public void performAction(WorkspaceFrame owner, ActionEvent e) {
    super.performAction(owner, e);
    // script is set by the inherited performAction; when it is null no query window opens.
    if (script != null) {
      QueryPanel panel = ScriptUtils.openQueryWindow(owner, this.owner, false);
      if (panel != null) {
        panel.insertText(script);
        panel = null;
      }
    }
  }
}
