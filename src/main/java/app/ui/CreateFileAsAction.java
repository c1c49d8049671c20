/*
 * Builds the table-create script through the inherited action, passes it with the product
 * properties and the "document.scripts" key to ScriptUtils.saveScriptAs, then saves the product
 * settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class CreateFileAsAction extends GenerateTableCreateScriptAction {

	public CreateFileAsAction() {
		super("SCRIPT_TABLE_CREATE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		// Runs first because this.script is only read after the inherited action returns.
		super.performAction(frame, e);
		Properties properties = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(frame, this.script, properties, "document.scripts");
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
