/*
 * File-save variant of the trigger replace action: scriptText from
 * TriggerCreateOrReplaceScriptAction is passed to saveScriptAs with properties from getInstance,
 * then the settings are written.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Saves the replace script of the selected trigger to a file.
 */
public class ScriptTriggerReplaceFileAsAction extends TriggerCreateOrReplaceScriptAction {
	public ScriptTriggerReplaceFileAsAction() {
		super("SCRIPT_TRIGGER_REPLACE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent ev) {
		// scriptText is read only after the superclass has built it.
		super.performAction(cp, ev);
		Properties env = ProductSettings.getInstance().readProperties();
		ScriptUtils.saveScriptAs(cp, scriptText, env, "document.scripts");
		// Static call, made after saveScriptAs whatever its outcome.
		ProductSettings.saveSettings();
	}
}
