package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Extension of {@link GenerateSchemaCreateScriptAction} that saves the generated schema
 * creation script to a file.
 */
public class SchemaScriptToFileAction extends GenerateSchemaCreateScriptAction {

	public SchemaScriptToFileAction() {
		super("SCRIPT_SCHEMA_CREATE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame c, ActionEvent e) {
		// super must run first: it fills the inherited script field that is saved below.
		super.performAction(c, e);
		Properties props = ProductSettings.getInstance2()
				.readProperties();
		// The save location is remembered under document.scripts, and the settings are then
		// written.
		ScriptUtils.saveScriptAs(c, script, props, "document.scripts");

		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
