/*
 * Runs the inherited script generation and then offers to save script to a file. The save step
 * gets the product properties and the document.scripts key, and the settings are saved afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptArrayTypePermissionsRevokeFileAsAction extends ArrayTypesScriptAction2 {
   public ScriptArrayTypePermissionsRevokeFileAsAction() {
      super("SCRIPT_ARRAYTYPE_PERMISSIONS_REVOKE_FILEAS");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      Properties properties = ProductSettings.getInstance().readProperties();
      ScriptUtils.saveScriptAs(frame, script, properties, "document.scripts");
      ProductSettings.getInstance().saveSettings();
   }
}
