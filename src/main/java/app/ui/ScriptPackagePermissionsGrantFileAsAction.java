/*
 * Runs the inherited PackagesScriptAction step, then passes its script, the product properties and
 * the key "document.scripts" to ScriptUtils.saveScriptAs, and writes the settings back afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * <p>
 * Title: ScriptPackagePermissionsGrantFileAsAction
 * </p>
 *
 * <p>
 * Description: Script package permissions grant and save the script to a file.
 * </p>
 */

public class ScriptPackagePermissionsGrantFileAsAction extends PackagesScriptAction {

  public ScriptPackagePermissionsGrantFileAsAction() {
    super("SCRIPT_PACKAGE_PERMISSIONS_GRANT_FILEAS");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e) {
    // This fills script, which is then offered for saving with the stored script
    // properties before the settings are written back.
    super.performAction(frame, e);

    // Read into a local variable on every run; the action keeps no settings of its own.
    Properties props = ProductSettings.getInstance2().readProperties();
    ScriptUtils.saveScriptAs(frame, script, props, "document.scripts");
    ProductSettings.getInstance2();
    // Runs whatever saveScriptAs did, since nothing checks its result.
    ProductSettings.saveSettings();
  }
}
