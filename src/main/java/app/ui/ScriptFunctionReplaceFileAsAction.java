/*
 * Runs the inherited function replace step, then offers its generatedScript in a save-as dialog
 * with the product properties under "document.scripts", and saves the settings last.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptFunctionReplaceFileAsAction extends GenerateFunctionReplaceScriptAction {

  public ScriptFunctionReplaceFileAsAction() {
    super("SCRIPT_FUNCTION_REPLACE_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent evt) {
    // The superclass action runs first; generatedScript is read only after it returns.
    super.performAction(frame, evt);

    // Read on each invocation into a local variable; nothing is cached on the action.
    Properties props = ProductSettings.getInstance2().readProperties();
    ScriptUtils.saveScriptAs(frame, this.generatedScript, props, "document.scripts");

    ProductSettings.getInstance2();
    // Settings are saved last, after saveScriptAs returns.
    ProductSettings.saveSettings();
  }
}
