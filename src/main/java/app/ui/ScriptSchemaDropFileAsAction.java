/*
 * Runs the inherited schema-drop action, then offers script for saving through saveScriptAs under
 * the "document.scripts" key and writes the product settings back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptSchemaDropFileAsAction extends GenerateSchemaDropScriptAction {

	public ScriptSchemaDropFileAsAction() {
		super("SCRIPT_SCHEMA_DROP_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame workspaceFrame, ActionEvent callParent) {
		// Runs the inherited action before saving script. Settings are written afterwards so any
		// change to these properties is kept.
		super.performAction(workspaceFrame, callParent);
		// The Properties object from getInstance2 is handed to saveScriptAs before saveSettings
		// runs.
		Properties props = ProductSettings.getInstance2().getProperties();
		ScriptUtils.saveScriptAs(workspaceFrame, script, props, "document.scripts");
		ProductSettings.getInstance2().saveSettings();
	}
}
