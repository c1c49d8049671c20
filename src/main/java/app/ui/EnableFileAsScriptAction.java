/*
 * Runs the inherited job-enable script action, then offers to save the resulting script to a file
 * using the user's settings under the document.scripts key, and saves the settings afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class EnableFileAsScriptAction extends GenerateJobEnableScriptAction {

	public EnableFileAsScriptAction() {
		super("SCRIPT_JOB_ENABLE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent event) {
		super.performAction(parent, event);

		Properties userSettings = ProductSettings.getInstance2().readProperties();

		ScriptUtils.saveScriptAs(parent, script, userSettings, "document.scripts");

		ProductSettings.getInstance2().saveSettings();
	}

}
