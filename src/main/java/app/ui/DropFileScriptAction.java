/*
 * Runs the inherited drop-script generation, then offers to save the generated script as a file
 * under the scripts key, and saves settings afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class DropFileScriptAction extends GenerateFunctionDropScriptAction {

	public DropFileScriptAction() {
		super("SCRIPT_FUNCTION_DROP_FILEAS");
	}

	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		// Runs before the save so that generatedScript already holds the script text.
		super.performAction(frame, e);

		Properties p = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(frame, generatedScript, p, "document.scripts");
		
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}

}
