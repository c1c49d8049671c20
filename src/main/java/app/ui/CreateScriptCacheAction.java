/*
 * Action that lets the parent action generate the script, then saves it through a save-as step
 * using the product settings and persists those settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class CreateScriptCacheAction extends GeneratedScriptAction {

  public CreateScriptCacheAction() {
    super("SCRIPT_CACHE_CREATE_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e) {
    super.performAction(frame, e);
    Properties settings = ProductSettings.getInstance().readProperties();
    ScriptUtils.saveScriptAs(frame, this.generatedScript, settings, "document.scripts");
    ProductSettings.getInstance().saveSettings();
  }
}
