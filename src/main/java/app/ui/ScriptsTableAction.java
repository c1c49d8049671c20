/*
 * Action that generates the full table create script and then saves it to a file.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptsTableAction extends app.ui.GenerateTableCreateFullScriptAction {

  public ScriptsTableAction() {
    super("SCRIPT_TABLE_CREATEFULL_FILEAS");
  }

  @Override
  public void performAction(app.ui.WorkspaceFrame server, ActionEvent e) {
    // Runs first so that the inherited script is generated before it is saved below.
    super.performAction(server, e);
    Properties options = app.ui.ProductSettings.getInstance2().readProperties();
    app.ui.ScriptUtils.saveScriptAs(server, script, options, "document.scripts");
    app.ui.ProductSettings.getInstance2().saveSettings();
  }
}
