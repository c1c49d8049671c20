/*
 * Runs the inherited redo log rename action under its key, then saves the resulting script as a
 * document script using the product properties and persists the settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class RenameFileasScriptAction extends RedoLogRenameScriptAction {

	public RenameFileasScriptAction() {
		super("SCRIPT_REDOLOG_RENAME_FILEAS");
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		
		super.performAction(frame, e);
		
		// Save the script.
		Properties props = ProductSettings.getInstance().readProperties();
		ScriptUtils.saveScriptAs(frame, script, props, "document.scripts");
		ProductSettings.getInstance().saveSettings();
	}

}
