/*
 * Has the superclass build the update script, then prompts to save it to a file and saves product
 * settings afterward.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptUpdateAction extends UpdateScriptBaseAction
{
	public ScriptUpdateAction()
	{
		super("SCRIPT_UPDATE_FILEAS");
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
