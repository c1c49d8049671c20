/*
 * Runs the inherited trigger-create action, then offers generatedScript for saving through
 * saveScriptAs under "document.scripts" and saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTriggerCreateFileAsAction extends GenerateTriggerCreateScriptAction {
  public ScriptTriggerCreateFileAsAction() {
    super("SCRIPT_TRIGGER_CREATE_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame cp, ActionEvent event) {
    // The superclass step runs first, so generatedScript is set before it is saved.
    super.performAction(cp, event);
    Properties properties = ProductSettings.getInstance2().readProperties();
    ScriptUtils.saveScriptAs(cp, this.generatedScript, properties, "document.scripts");
    // Its result is not kept; saveSettings below is a static call.
    ProductSettings.getInstance2();
    // The settings are saved only after saveScriptAs returns.
    ProductSettings.saveSettings();
  }
}
