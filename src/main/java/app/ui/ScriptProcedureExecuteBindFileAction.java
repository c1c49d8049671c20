/*
 * Generates the procedure execute-bind script through the parent action. It then lets the user
 * save the script to a file and saves the product settings afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptProcedureExecuteBindFileAction extends GenerateProcedureExecuteBindScriptAction {
	public ScriptProcedureExecuteBindFileAction() {
		super("SCRIPT_PROCEDURE_EXECUTE_BIND_FILEAS");
	}
	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent ev) {
		super.performAction(cp, ev);
		//
		// Save to File
		//
		Properties tmpWorkspace = ProductSettings.getInstance2().readProperties();
		// The settings read here and the document.scripts key are passed to saveScriptAs together
		// with the script text.
		ScriptUtils.saveScriptAs(cp, generatedScript, tmpWorkspace, "document.scripts");
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
