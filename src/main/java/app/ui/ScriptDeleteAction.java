/*
 * After the inherited action builds the full script, the script goes to ScriptUtils.saveScriptAs
 * with the product properties and the "document.scripts" key, and then the product settings are
 * saved.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptDeleteAction extends GenerateFullScriptAction
{
	public ScriptDeleteAction()
	{
		super("SCRIPT_DELETE_FILEAS");
	}

	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		super.performAction(frame, e);
		Properties settings = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(frame, script, settings, "document.scripts");
		ProductSettings.getInstance2().saveSettings();
	}
}
