/*
 * Action that runs the inherited script action and then offers the resulting script for saving
 * through ScriptUtils.saveScriptAs, reading settings properties first and saving product settings
 * afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptSaveAction
	extends GenerateRollbackSegmentDropScriptAction
{
	public ScriptSaveAction()
	{
		super("SCRIPT_ROLLBACKSEGMENT_DROP_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// Must run first: the script field is read only after the inherited action has finished,
		// so whatever that action leaves there is what gets saved.
		super.performAction(frame, e);

		ProductSettings settings = ProductSettings.getInstance2();
		Properties iniProps = settings.readProperties();
		ScriptUtils.saveScriptAs(frame, this.script, iniProps, "document.scripts");
		settings = ProductSettings.getInstance2();
		settings.saveSettings();
	}
}
