/*
 * After the superclass builds the script, passes it to saveScriptAs with the product's stored
 * properties and the document.scripts key, then saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class PackageBodyPermissionsGrantAction extends PackageBodyAction {
   public PackageBodyPermissionsGrantAction() {
      super("SCRIPT_PACKAGEBODY_PERMISSIONS_GRANT_FILEAS");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      Properties properties = ProductSettings.getInstance2().readProperties();
      ScriptUtils.saveScriptAs(frame, this.script, properties, "document.scripts");
      ProductSettings.getInstance2();
      ProductSettings.saveSettings();
   }
}
