/*
 * Runs the inherited script generation, then offers generatedScript for saving. Product settings
 * are read before the save and written back after it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class LinkAlterFileAction extends GenerateCreateScriptAction
{
	public LinkAlterFileAction()
	{
		super("SCRIPT_DATABASE_LINK_ALTER_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame framework, ActionEvent theEvent)
	{
		// This call must come first, because generatedScript is read only after it returns.
		super.performAction(framework, theEvent);

		Properties props = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(framework, generatedScript, props, "document.scripts");
		ProductSettings.getInstance2().saveProperties();
	}
}
