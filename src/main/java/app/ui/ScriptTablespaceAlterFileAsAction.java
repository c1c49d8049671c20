/*
 * One of the file-save script actions, built on CodeCopyAction: the text comes from the inherited
 * code field and the properties from getInstance2.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Runs the inherited action, then offers this.code for saving under the "document.scripts"
 * property and writes the settings back.
 */
public class ScriptTablespaceAlterFileAsAction extends CodeCopyAction
{
	public ScriptTablespaceAlterFileAsAction() {
		super("SCRIPT_TABLESPACE_ALTER_FILEAS");
	}

	public void performAction(final WorkspaceFrame workspaceFrame, final ActionEvent actionEvent) {
		super.performAction(workspaceFrame, actionEvent);
		final Properties properties = ProductSettings.getInstance2().getProperties();
		ScriptUtils.saveScriptAs(workspaceFrame, this.code, properties, "document.scripts");
		// Result unused; saveSettings is invoked statically on the next line, after saveScriptAs
		// returns.
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
