/*
 * Runs the superclass's script generation, then passes this.script to ScriptUtils.saveScriptAs
 * with the read settings and the "document.scripts" key, and finally saves the product settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class RedoLogGroupDropScriptAction extends GenerateRedoLogGroupDropScriptAction {
	public RedoLogGroupDropScriptAction() {
		super("SCRIPT_REDOLOGGROUP_DROP_FILEAS");
	}


	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		super.performAction(frame, e);
		Properties props = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(frame, this.script, props, "document.scripts");
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
