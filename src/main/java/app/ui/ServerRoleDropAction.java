/*
 * Runs the inherited drop-script generation for a server role and, when it yields a script, opens
 * a query window for the owner and inserts the script; if no window opens, it stops there.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ServerRoleDropAction extends PrincipalDropScriptAction {
  public ServerRoleDropAction() {
    super("SCRIPT_SERVERROLE_DROP");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    super.performAction(frame, event);

    if (script != null) {
      QueryPanel scriptTab = ScriptUtils.openQueryWindow(frame, owner, false);

      if (scriptTab == null)
        return;

      scriptTab.insertText(script);

      Object win = null;
    }
  }
}
