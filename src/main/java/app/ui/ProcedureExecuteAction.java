/*
 * Runs the inherited procedure-execute script generation, then offers generatedScript for saving
 * to a file using the product's stored properties under the "document.scripts" key, and finally
 * persists the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ProcedureExecuteAction extends GenerateProcedureExecuteScriptAction {
   public ProcedureExecuteAction() {
      super("SCRIPT_PROCEDURE_EXECUTE_FILEAS");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      Properties properties = ProductSettings.getInstance2().readProperties();
      ScriptUtils.saveScriptAs(frame, generatedScript, properties, "document.scripts");
      ProductSettings.getInstance2();
      ProductSettings.saveSettings();
   }
}
