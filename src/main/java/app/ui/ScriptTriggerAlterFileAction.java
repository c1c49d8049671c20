/*
 * Generates the trigger ALTER script through the parent action. It then lets the user save
 * scriptText to a file and saves the product settings afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTriggerAlterFileAction extends GenerateTriggerAlterScriptAction {
	public ScriptTriggerAlterFileAction() {
		super("SCRIPT_TRIGGER_ALTER_FILEAS");
	}
	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent ev) {
		super.performAction(cp, ev);
		//
		// Save to file
		//
		Properties tmpWorkspace = ProductSettings.getInstance2().readProperties();
		// The settings read here and the document.scripts key are passed along with the text being
		// saved.
		ScriptUtils.saveScriptAs(cp, scriptText, tmpWorkspace, "document.scripts");
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
