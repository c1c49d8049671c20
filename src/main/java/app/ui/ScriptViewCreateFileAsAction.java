/*
 * File-save variant built on ViewsScriptAction2: script goes to saveScriptAs with properties from
 * getInstance and the "document.scripts" key.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Saves the create script of the selected view to a file.
 */
public class ScriptViewCreateFileAsAction extends ViewsScriptAction2 {

	public ScriptViewCreateFileAsAction() {
		super("SCRIPT_VIEW_CREATE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		// script is read only after the superclass has built it.
		super.performAction(frame, e);
		Properties env = ProductSettings.getInstance().readProperties();
		ScriptUtils.saveScriptAs(frame, script, env, "document.scripts");
		// Static call; runs after the save whatever its outcome.
		ProductSettings.saveSettings();
	}
}
