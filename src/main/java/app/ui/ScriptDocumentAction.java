/*
 * Runs the inherited grant-script generation, hands the resulting scriptText and product settings
 * to ScriptUtils.saveScriptAs under the "document.scripts" key, then saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptDocumentAction extends GenerateTableTypePermissionsGrantScriptAction {

	public ScriptDocumentAction() {
		super("SCRIPT_TABLETYPE_PERMISSIONS_GRANT_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent ae) {
		super.performAction(frame, ae);
		Properties properties = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(frame, scriptText, properties, "document.scripts");
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}

}
