/*
 * Action that first lets the parent generate the table drop script, then saves this.script to a
 * file through ScriptUtils under "document.scripts" using the product properties, and finally
 * persists the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTableDropAction extends GenerateTableDropScriptAction
{

	public ScriptTableDropAction()
	{
		super("SCRIPT_TABLE_DROP_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent ev)
	{
		super.performAction(cp, ev);
		
		Properties properties = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(cp, this.script, properties, "document.scripts");
		
		ProductSettings.getInstance2().saveSettings();
	}
}
