/*
 * Generates the data type create script through ScriptBaseAction, then lets the user save
 * this.script to a file with properties from ProductSettings.getInstance2 under document.scripts.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptDataTypeCreateFileAsAction extends ScriptBaseAction {
  public ScriptDataTypeCreateFileAsAction() {
    super("SCRIPT_DATATYPE_CREATE_FILEAS");
  }

  public void performAction(WorkspaceFrame frame, ActionEvent e) {
    // This runs first, and saveScriptAs below reads this.script.
    super.performAction(frame, e);
    Properties properties = ProductSettings.getInstance2()
        .readProperties();
    ScriptUtils.saveScriptAs(frame, this.script, properties,
        "document.scripts");

    ProductSettings.getInstance2();
    // Persists settings once the save-as step has returned.
    ProductSettings.saveSettings();
  }
}
