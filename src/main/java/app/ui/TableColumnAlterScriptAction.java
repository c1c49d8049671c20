package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generate a script to alter a table structure 
 */
public class TableColumnAlterScriptAction 
extends GenerateTableColumnAlterScriptAction
{
	public TableColumnAlterScriptAction()
	{
		super("SCRIPT_TABLE_COLUMN_ALTER_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent) 
	{
		// The base action runs first, and scriptText is read only after it. Settings are saved
		// once the save dialog returns.
		super.performAction(workspaceframe, actionevent);

		Properties props = ProductSettings.getInstance2().getProperties();
		ScriptUtils.saveScriptAs(workspaceframe, scriptText, props, "document.scripts");
		ProductSettings.getInstance2().saveSettings();
	}
}
