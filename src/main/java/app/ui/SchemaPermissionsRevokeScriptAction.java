/*
 * Has the superclass build the schema permissions revoke script, then prompts to save that script
 * to a file and saves product settings afterward.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class SchemaPermissionsRevokeScriptAction extends SchemasScriptAction
{
	public SchemaPermissionsRevokeScriptAction()
	{
		super("SCRIPT_SCHEMA_PERMISSIONS_REVOKE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent evt)
	{
		super.performAction(frame, evt);

		Properties prop = ProductSettings.getInstance2().readProperties();

		//output script to file
		ScriptUtils.saveScriptAs(frame, script, prop, "document.scripts");

		ProductSettings.getInstance2();
		
		ProductSettings.saveSettings();
	}
}
