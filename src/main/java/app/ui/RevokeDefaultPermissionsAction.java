/*
 * Builds the default-permissions revoke script through the parent action, then shows it in a query
 * window opened for owner.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Script action to revoke default permissions
 */
public class RevokeDefaultPermissionsAction extends GenerateDefaultPermissionsRevokeScriptAction {
  public RevokeDefaultPermissionsAction() {
    super("SCRIPT_DEFAULT_PERMISSIONS_REVOKE");
  }

  @Override
  public void performAction(WorkspaceFrame parent, ActionEvent a) {
    QueryPanel panel;

    super.performAction(parent, a);

    // Nothing is shown when no script was produced or no window could be opened.
    if (script != null) {
      panel = ScriptUtils.openQueryWindow(parent, owner, false);
      if (panel != null) {
        panel.setText(script);
      }
    }
  }
}
