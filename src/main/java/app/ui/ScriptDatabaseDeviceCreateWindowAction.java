/*
 * Runs the inherited script generation and then opens the resulting scriptText in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptDatabaseDeviceCreateWindowAction extends GenerateDatabaseDeviceCreateScriptAction {

	public ScriptDatabaseDeviceCreateWindowAction() {
		super("SCRIPT_DATABASEDEVICE_CREATE_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame context, ActionEvent evt) {
		super.performAction(context, evt);
		// Reads scriptText only after the inherited action has run.
		openInNewWindow(context, scriptText);
	}

}
