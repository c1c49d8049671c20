/*
 * Runs the inherited JobRenameScriptAction step, then offers the generatedScript it left in a
 * save-as dialog with the stored product properties.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptJobAlterFileAsAction extends JobRenameScriptAction
{
	public ScriptJobAlterFileAsAction()
	{
		super("SCRIPT_JOB_ALTER_FILEAS");
	}
	
	@Override
	public void performAction(WorkspaceFrame g, ActionEvent ae)
	{
		// Must come first, because generatedScript is read only after it.
		super.performAction(g, ae);
		// Saves the generated script using these settings under the "document.scripts" key, then
		// writes the product settings.
		Properties props = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(g, generatedScript, props, "document.scripts");
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
