/*
 * Runs the base create-script action, then offers to save this.script to a file using the product
 * settings under the document.scripts key, and saves the settings afterward.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class CreateFileScriptAction extends GenerateDatabaseCreateScriptAction {

	public CreateFileScriptAction() {
		super("SCRIPT_DATABASE_CREATE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent e) {
		super.performAction(cp, e);
		Properties settings = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(cp, this.script,
		      settings, "document.scripts");
		ProductSettings.getInstance2().saveSettings();
	}
}
