/*
 * The superclass builds the drop script; this action then passes it, the settings properties and
 * the key document.scripts to saveScriptAs.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generates the drop script for the selected roles and offers to save it to a file.
 */
public class RoleDropScriptAction extends DropScriptAction {
   public RoleDropScriptAction() {
      super("SCRIPT_ROLE_DROP_FILEAS");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      Properties properties = ProductSettings.getInstance().readProperties();
      ScriptUtils.saveScriptAs(frame, script, properties, "document.scripts");
      // Settings are written only after saveScriptAs returns.
      ProductSettings.saveSettings();
   }
}
