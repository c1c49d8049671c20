/*
 * Generates a role-creation script through the parent action, offers to save it to a file using
 * the loaded settings properties, then writes the settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class CreateRoleScriptAction extends GenerateRoleCreateScriptAction {
   public CreateRoleScriptAction() {
      super("SCRIPT_ROLE_CREATE_FILEAS");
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
