/*
 * Action that runs the inherited function-script action, then offers to save its script output to
 * a file and stores settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptFunctionPermissionsGrantAction extends FunctionScriptAction {

  public ScriptFunctionPermissionsGrantAction() {
    super("SCRIPT_FUNCTION_PERMISSIONS_GRANT_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e) {
    // Runs first, so scriptOutput is set before the save dialog uses it.
    super.performAction(frame, e);
    ProductSettings s = ProductSettings.getInstance2();
    Properties settings = s.getProperties();
    ScriptUtils.saveScriptAs(frame, scriptOutput, settings,
        "document.scripts");
    // Persists the settings whose properties object was passed to the save step just before.
    ProductSettings.getInstance2().saveSettings();
  }
}
