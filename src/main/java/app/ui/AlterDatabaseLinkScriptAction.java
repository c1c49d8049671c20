/*
 * Generates a database-link script through the inherited create-script logic and, when a script
 * was produced, opens a query window and puts the script in it for editing.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class AlterDatabaseLinkScriptAction extends GenerateCreateScriptAction {

  public AlterDatabaseLinkScriptAction() {
    super("SCRIPT_DATABASE_LINK_ALTER");
  }

  @Override
  public void performAction(WorkspaceFrame owner, ActionEvent e) {
    super.performAction(owner, e);
    if (generatedScript != null) {
      QueryPanel window = ScriptUtils.openQueryWindow(owner, this.owner, false);
      if (window != null) {
        window.setText(generatedScript);
        window = null;
      }
    }
  }
}
