/*
 * Runs the inherited script action, then offers to save its generatedScript through
 * ScriptUtils.saveScriptAs with the settings under "document.scripts", and saves the settings
 * afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class AlterFileAsScriptAction extends SqlScriptAction
{
	public AlterFileAsScriptAction()
	{
		super("SCRIPT_FUNCTION_ALTER_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent ae)
	{
		super.performAction(frame, ae);
		Properties properties = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(frame, generatedScript,properties,"document.scripts");
		ProductSettings.getInstance2().saveSettings();
	}

}
