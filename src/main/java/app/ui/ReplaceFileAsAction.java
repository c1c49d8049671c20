/*
 * Runs the parent package replace script action, passes the inherited script, the stored product
 * properties and the "document.scripts" key to ScriptUtils.saveScriptAs, then saves the product
 * settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ReplaceFileAsAction extends GeneratePackageReplaceScriptAction {

	public ReplaceFileAsAction() {
		super("SCRIPT_PACKAGE_REPLACE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame s, ActionEvent actionEvent) {
		super.performAction(s, actionEvent);
		Properties properties = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(s, script, properties, "document.scripts");
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
