/*
 * Runs the inherited rollback-segment create action, then offers generatedScript for saving
 * through ScriptUtils.saveScriptAs with the product properties and the "document.scripts" key, and
 * finally saves the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptRollbackSegmentCreateFileAsAction extends GenerateRollbackSegmentCreateScriptAction {
   public ScriptRollbackSegmentCreateFileAsAction() {
      super("SCRIPT_ROLLBACKSEGMENT_CREATE_FILEAS");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      Properties properties = ProductSettings.getInstance().readProperties();
      ScriptUtils.saveScriptAs(frame, generatedScript, properties, "document.scripts");
      // Runs after saveScriptAs returns, whether or not generatedScript was null.
      ProductSettings.getInstance().saveSettings();
   }
}
