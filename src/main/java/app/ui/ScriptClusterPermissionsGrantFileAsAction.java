/*
 * Registered as SCRIPT_CLUSTER_PERMISSIONS_GRANT_FILEAS. It reuses the superclass's grant script
 * generation and adds only the save-to-file step, with properties read from
 * ProductSettings.getInstance2 and passed to ScriptUtils.saveScriptAs.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptClusterPermissionsGrantFileAsAction
  extends GenerateClusterPermissionsGrantScriptAction {
  /**
   * Default ctor.
   */
  public ScriptClusterPermissionsGrantFileAsAction() {
    super("SCRIPT_CLUSTER_PERMISSIONS_GRANT_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame parent, ActionEvent e) {
    // The superclass action runs first. Then script is saved under the "document.scripts" key and
    // the settings are written back.
    super.performAction(parent, e);
    Properties prop = ProductSettings.getInstance2().readProperties();
    String xmlKey = "document.scripts";

    ScriptUtils.saveScriptAs(parent, script, prop, xmlKey);

    ProductSettings.getInstance2().saveSettings();
  }
}
