package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generate a script with all permissions to the server  
 */
public class DatabasePermissionsGrantScriptAction 
extends ScriptGenerateAction
{
	public DatabasePermissionsGrantScriptAction()
	{
		super("SCRIPT_DATABASE_PERMISSIONS_GRANT_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent) 
	{
		// The base action runs first, and script is read only after it. Settings are saved
		// after the save dialog returns.
		super.performAction(workspaceframe, actionevent);

		Properties props = ProductSettings.getInstance2().getProperties();
		ScriptUtils.saveScriptAs(workspaceframe, script, props, "document.scripts");
		ProductSettings.getInstance2().saveSettings();
	}
}
