/*
 * Runs the inherited rules action, then offers scriptText for saving under the "document.scripts"
 * key with properties from getProperties, and saves the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptRulePermissionsRevokeFileAsAction extends RulesScriptAction
{
	public ScriptRulePermissionsRevokeFileAsAction()
	{
		super("SCRIPT_RULE_PERMISSIONS_REVOKE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame context, ActionEvent args)
	{
		// The base execution runs first, and scriptText is saved only after it.
		super.performAction(context, args);

		// The object returned by getProperties is passed straight to saveScriptAs.
		ProductSettings settings = ProductSettings.getInstance2();
		Properties prefs = settings.getProperties();

		ScriptUtils.saveScriptAs(context, this.scriptText, prefs, "document.scripts");

		// The instance returned here is not kept; saveSettings below is called on the class
		// itself.
		ProductSettings.getInstance2();
		// Settings are persisted after the save so preferences read under "document.scripts" are
		// stored.
		ProductSettings.saveSettings();
	}
}
