/*
 * Builds the table permission script through ScriptTableAction2, then offers it for saving under
 * "document.scripts" and saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTablePermissionsRevokeFileAsAction extends ScriptTableAction2{
	public ScriptTablePermissionsRevokeFileAsAction() {
		super("SCRIPT_TABLE_PERMISSIONS_REVOKE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame model, ActionEvent event) {		
		// The superclass generates the script before it is saved.
		super.performAction(model, event);
		// Taken from getProperties after the script is built; this same object reaches
		// saveScriptAs.
		Properties options=ProductSettings.getInstance2().getProperties();
		ScriptUtils.saveScriptAs(model, script, options, "document.scripts");
		// Settings are saved after saveScriptAs, which was given the shared properties.
		ProductSettings.getInstance2().saveSettings();
	}
}
