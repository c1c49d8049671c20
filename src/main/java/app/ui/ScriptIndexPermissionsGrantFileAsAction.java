/*
 * Uses IndexScriptAction under the grant-file-as key. The inherited step must run first, because
 * script is read right after it returns.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Runs the inherited action, then saves its script to a file and writes the product settings back.
 */
public class ScriptIndexPermissionsGrantFileAsAction extends IndexScriptAction {
  public ScriptIndexPermissionsGrantFileAsAction() {
    super("SCRIPT_INDEX_PERMISSIONS_GRANT_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e) {
    super.performAction(frame, e);
    Properties properties = ProductSettings.getInstance2().readProperties();
    // script is passed without a null check, just as the superclass left it.
    ScriptUtils.saveScriptAs(frame, script, properties, "document.scripts");
    ProductSettings.getInstance2().saveSettings();
  }

}
