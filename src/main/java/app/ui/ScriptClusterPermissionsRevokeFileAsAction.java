/*
 * Runs the inherited cluster script generation, saves script to a file through
 * ScriptUtils.saveScriptAs under document.scripts, and then saves the settings. The qualified
 * app.ui names are the same classes that the other file actions use unqualified.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptClusterPermissionsRevokeFileAsAction extends ClustersScriptAction {

	public ScriptClusterPermissionsRevokeFileAsAction() {
		super("SCRIPT_CLUSTER_PERMISSIONS_REVOKE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent event) {
		// Must run first, because script is read right after it.
		super.performAction(cp, event);
		Properties p = app.ui.ProductSettings.getInstance2().readProperties();
		app.ui.ScriptUtils.saveScriptAs(cp, script, p,
				"document.scripts");
		app.ui.ProductSettings.getInstance2();
		// Persists the settings after the save dialog, which was given the properties read above.
		app.ui.ProductSettings.saveSettings();
	}
}
