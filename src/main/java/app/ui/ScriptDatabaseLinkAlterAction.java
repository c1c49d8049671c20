package app.ui;

import java.awt.event.ActionEvent;

/**
 * Generate an ALTER DATABASE LINK statement (new window variant).
 */
public class ScriptDatabaseLinkAlterAction extends GenerateCreateScriptAction {

	public ScriptDatabaseLinkAlterAction() {
		super("SCRIPT_DATABASE_LINK_ALTER_NEWWIN");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		// The superclass fills generatedScript, so it must run first for the status text to show
		// this run's script.
		super.performAction(frame, e);
		openInNewWindow(frame, generatedScript);
	}
}
