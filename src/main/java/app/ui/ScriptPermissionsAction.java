package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Action that generates the permissions script and saves it to a file.
 */
public class ScriptPermissionsAction extends DataTypesScriptAction {

	/**
	 * Sets default script type, SCRIPT_DATATYPE_PERMISSIONS_GRANT_FILEAS
	 */
	public ScriptPermissionsAction() {
		super("SCRIPT_DATATYPE_PERMISSIONS_GRANT_FILEAS");
	}

	/**
	 * Generates script by calling super performAction() and invokes a save as operation, storing current document
	 * script location
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public void performAction(WorkspaceFrame workspaceFrame, ActionEvent e) {
		// Must run first, because it produces the script that is saved below.
		super.performAction(workspaceFrame, e);
		Properties settings = ProductSettings.getInstance2().readProperties();	
		ScriptUtils.saveScriptAs(workspaceFrame, script, settings, "document.scripts");
		// Persists the settings after the save-as, so the location stored under "document.scripts"
		// is kept.
		ProductSettings.getInstance2().saveSettings();
	}
}
