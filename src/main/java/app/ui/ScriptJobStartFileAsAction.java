/*
 * Runs the inherited job start step, then passes this.script with the stored product properties
 * and the key "document.scripts" to the save-as dialog, and saves the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptJobStartFileAsAction extends GenerateJobStartScriptAction {
   public ScriptJobStartFileAsAction() {
      super("SCRIPT_JOB_START_FILEAS");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent __event) {
      // The superclass call produces this.script, so it must run before saving.
      super.performAction(frame, __event);
      // Properties are read once per invocation, after the script exists.
      Properties p = ProductSettings.getInstance2().readProperties();
      ScriptUtils.saveScriptAs(frame, this.script, p, "document.scripts");
      ProductSettings.getInstance2();
      // Settings are persisted after the save-as call returns.
      ProductSettings.saveSettings();
   }
}
