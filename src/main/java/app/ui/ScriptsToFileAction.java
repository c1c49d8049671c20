/*
 * Runs the job-stop script generation of the parent action, offers the result for saving to a file
 * under the "document.scripts" settings, then saves the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptsToFileAction extends GenerateJobStopScriptAction
{
	public ScriptsToFileAction()
	{
		super("SCRIPT_JOB_STOP_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent e)
	{
		// Must run first, since it fills generatedScript, which is saved below.
		super.performAction(cp, e);

		// produce the results as a file
		Properties props = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(cp, this.generatedScript, props, "document.scripts");
		// save user preference settings
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
