/*
 * Script action that first runs the inherited script generation and then saves the generated
 * script to disk. The save uses the product settings under the "document.scripts" key, and the
 * settings are persisted afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ServerUserScriptAction extends ScriptGenerator {

   public ServerUserScriptAction()
   {
      // The string passed to the base class is a resource key for this script type.
      super("SCRIPT_SERVERUSER_CREATE_FILEAS");
   }

   public void performAction(WorkspaceFrame mainFrame, ActionEvent e)
   {
////////////////////////////////////////////////////////////////////////////////
// Generate the script
////////////////////////////////////////////////////////////////////////////////

      super.performAction(mainFrame, e);

////////////////////////////////////////////////////////////////////////////////
// Save the script to disk
////////////////////////////////////////////////////////////////////////////////
      Properties st = ProductSettings.getInstance2().readProperties();
      // The properties read just above are passed in together with the generated script field
      // filled by the call to super.performAction.
      ScriptUtils.saveScriptAs(mainFrame, script, st, "document.scripts");
      // Runs after the save, so the settings are written only once the script file step has
      // returned.
      ProductSettings.getInstance2().saveSettings();
   }
}
