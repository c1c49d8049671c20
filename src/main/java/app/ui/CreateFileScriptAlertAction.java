/*
 * Runs the superclass action to build the alert create script, then offers it in a save-as dialog
 * keyed by "document.scripts" and persists the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class CreateFileScriptAlertAction extends GenerateAlertCreateScriptAction {
	public CreateFileScriptAlertAction() {
		super("SCRIPT_ALERT_CREATE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame mainFrame, ActionEvent e) {
		// Must come first: generatedScript, inherited from the superclass, is read only after this
		// call.
		super.performAction(mainFrame, e);

		// TODO: check for exception?
		Properties props = ProductSettings.getInstance2().readProperties();
		// Settings are saved only after the save dialog returns, so whatever it leaves in props is
		// persisted.
		ScriptUtils.saveScriptAs(mainFrame, generatedScript, props, "document.scripts");

		// TODO: check for exception
		ProductSettings.getInstance2().saveSettings();
	}
}
