/*
 * Builds the package-body drop script through the inherited action, offers it for saving under
 * "document.scripts" using the product settings properties, and then saves the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class PackageBodyDropFileAction extends GeneratePackageBodyDropScriptAction {
   public PackageBodyDropFileAction() {
      super("SCRIPT_PACKAGEBODY_DROP_FILEAS");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      Properties settings = ProductSettings.getInstance2().readProperties();
      ScriptUtils.saveScriptAs(frame, script, settings, "document.scripts");
      ProductSettings.getInstance2().saveSettings();
   }
}
