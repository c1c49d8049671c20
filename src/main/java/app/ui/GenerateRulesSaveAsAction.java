/*
 * Builds the rules script through the inherited action, then asks where to save it using the
 * stored settings properties and persists the settings afterwards; nothing is saved when no script
 * was produced.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateRulesSaveAsAction extends GenerateRulesAction {

  public GenerateRulesSaveAsAction() {
    super("SCRIPT_RULE_PERMISSIONS_GRANT_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    // The superclass perform runs first; it fills the generatedScript that is saved here.
    super.performAction(frame, event);
    if (generatedScript == null) {
      return;
    }
    Properties properties = ProductSettings.getInstance2().readProperties();
    ScriptUtils.saveScriptAs(frame, generatedScript, properties, "document.scripts");
    ProductSettings.getInstance2();
    ProductSettings.saveSettings();
  }

}
