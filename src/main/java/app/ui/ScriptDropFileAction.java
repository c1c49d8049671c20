package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Action for generating database jobs drop scripts.
 */
public class ScriptDropFileAction extends GenerateJobDropScriptAction
{

	/**
	 * CreateAction constructor setting the action constant.
	 */
	public ScriptDropFileAction()
	{
		super("SCRIPT_JOB_DROP_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent evt)
	{
		super.performAction(owner, evt);
		// write the script to a file
		Properties props = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(owner, generatedScript, props, "document.scripts"); //$NON-NLS-1$
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
