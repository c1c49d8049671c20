/*
 * Extends replace-script generation with a save step. After the superclass has run, the inherited
 * script is passed to ScriptUtils.saveScriptAs together with the product settings, and the
 * settings are then written back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Saves the replace script of the selected table to a file.
 */
public class TableReplaceScriptAction extends GenerateTableReplaceScriptAction {

	public TableReplaceScriptAction() {
		super("SCRIPT_TABLE_REPLACE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		// script is read only after the superclass has built it.
		super.performAction(frame, e);
		Properties env = ProductSettings.getInstance().readProperties();
		ScriptUtils.saveScriptAs(frame, script, env, "document.scripts");
		ProductSettings.saveSettings();
	}
}
