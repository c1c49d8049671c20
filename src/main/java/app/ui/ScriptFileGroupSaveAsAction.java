/*
 * Builds the script through the parent action, then offers to save it using settings read from the
 * product properties with the document.scripts key. The settings are saved afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptFileGroupSaveAsAction extends GenerateTableScriptAction
{
	public ScriptFileGroupSaveAsAction()
	{
		super("SCRIPT_BACKUP_BACKUP_FILEGROUP_FILEAS");
	}

	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		super.performAction(frame, e);
		
		Properties settings = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(frame, this.script, settings, "document.scripts");

		ProductSettings.getInstance2(); ProductSettings.saveSettings();
	}
}
