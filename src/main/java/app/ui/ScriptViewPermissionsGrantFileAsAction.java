/*
 * Runs the inherited view permissions grant action, then hands its script field and the product
 * properties to saveScriptAs under "document.scripts" and saves the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generates a script and saves it to a file chosen by the user.
 */
public class ScriptViewPermissionsGrantFileAsAction extends GenerateViewPermissionsGrantScriptAction {

	public ScriptViewPermissionsGrantFileAsAction() {
		super("SCRIPT_VIEW_PERMISSIONS_GRANT_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent e) {
		super.performAction(cp, e);
		// Properties are read before the save and written back after it, so changes saveScriptAs
		// makes to them are kept.
		Properties properties = ProductSettings.getInstance2().readProperties();

		ScriptUtils.saveScriptAs(cp, script, properties, "document.scripts");

		// Runs unconditionally once saveScriptAs returns, including when script was null.
		ProductSettings.getInstance2().saveSettings();
	}

}
