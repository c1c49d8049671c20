/*
 * Runs the inherited script generation, then passes the frame, generatedScript, freshly read
 * product properties and the document.scripts key to ScriptUtils.saveScriptAs, and finally calls
 * ProductSettings.saveSettings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class UserPermissionsRevokeFileAsAction extends GenerateUserPermissionsRevokeScriptAction
{
	public UserPermissionsRevokeFileAsAction()
	{
		super("SCRIPT_USER_PERMISSIONS_REVOKE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event)
	{
		super.performAction(frame, event);
		Properties productSettings = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(frame, generatedScript, productSettings, "document.scripts");
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
