/*
 * Runs the inherited script generation first, because super.performAction is what fills script. It
 * then hands the text to saveScriptAs and writes the product settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generates the schema permissions script and saves it to a file.
 */
public class SchemaPermissionsScriptAction extends ScriptGenerateAction {
	
	public SchemaPermissionsScriptAction() {
		super("SCRIPT_SCHEMA_PERMISSIONS_GRANT_FILEAS");
	}

	@Override
	public	void performAction(WorkspaceFrame workspaceframe, ActionEvent event) {
		super.performAction(workspaceframe,event);
		Properties set = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(workspaceframe, script, set, "document.scripts");
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
